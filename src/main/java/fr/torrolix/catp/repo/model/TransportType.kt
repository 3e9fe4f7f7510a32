/*
 * The kinds of public transport an itinerary step can use; buses take their label from resources.
 */
package fr.torrolix.catp.repo.model

enum class TransportType(val label: String) {
    TRAM("Tram"),
    TRAIN("Train"),
    BUS("Bus")
}
