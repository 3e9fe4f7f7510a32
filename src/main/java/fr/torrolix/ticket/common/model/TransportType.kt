/*
 * The means of transport a ticket is shown with; value is the text kept on the ticket.
 */
package fr.torrolix.ticket.common.model

enum class TransportType(val value: String) {
    BUS("BUS"),
    TRAIN("TRAIN");
}
