/*
 * The drawn path of an itinerary step: coordinates as a flat list (latitude, longitude, latitude,
 * ...) and the style to draw it with.
 */
package fr.torrolix.catp.repo.model

data class Polyline(val coordinates: List<Double>, val style: Style) {
    data class Style(val color: String, val segments: List<Int>)
}
