/*
 * Holds one route proposal from the itinerary JSON: an id, its ordered legs, polylines for
 * drawing, a first line, a connection count and the total duration. The duration arrives in
 * seconds and is exposed in whole minutes, rounded up through secondsToMinutes.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class ItineraryResponse {
    @SerializedName("connections")
    private var connections: Int = 0

    @SerializedName("firstLine")
    private var firstLine: HereLine? = null

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("itinerary")
    lateinit var itinerary: List<Itinerary>

    /**
     * Get total travel time in minutes.
     * [totalTravelTimeInt] : From the API. In seconds.
     */
    val totalTravelTime: Int
        get() = totalTravelTimeInt.secondsToMinutes()

    /**
     * Holds seconds from the API. For example, 61 becomes ceil(61 / 60) = 2 minutes in
     * totalTravelTime, 120 also gives 2, and 0 gives 0.
     */
    @SerializedName("totalTravelTime")
    private var totalTravelTimeInt: Int = 0

    @SerializedName("polylines")
    lateinit var polylines: List<Polyline>

    /**
     * Compares the raw seconds, so responses of 61 and 90 seconds are unequal even though both
     * show 2 minutes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryResponse) return false

        if (id != other.id) return false
        if (itinerary != other.itinerary) return false
        if (firstLine != other.firstLine) return false
        if (totalTravelTimeInt != other.totalTravelTimeInt) return false
        if (polylines != other.polylines) return false
        if (connections != other.connections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + itinerary.hashCode()
        result = 31 * result + firstLine.hashCode()
        result = 31 * result + totalTravelTimeInt
        result = 31 * result + polylines.hashCode()
        result = 31 * result + connections
        return result
    }

    override fun toString(): String {
        return "ItineraryResponse(id=$id, itinerary=$itinerary, firstLine=$firstLine, totalTravelTimeInt=$totalTravelTimeInt, polylines=$polylines, connections=$connections)"
    }
}
