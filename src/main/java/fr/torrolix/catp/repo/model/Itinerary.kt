/*
 * Represents one leg of a route as Gson reads it: start and end names, raw time strings, an
 * optional line, distance, duration and type. The raw times stay private and are turned into epoch
 * milliseconds on demand through parseTime. Equality and hashing work on the raw strings.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class Itinerary {
    @SerializedName("end")
    lateinit var end: String

    @SerializedName("endTime")
    private lateinit var endTimeString: String
    /**
     * Parses on every read, so a malformed time string throws here and not during deserialization.
     */
    val endTime: Long
        get() = endTimeString.parseTime()

    @SerializedName("line")
    var line: HereLine? = null

    @SerializedName("start")
    lateinit var start: String

    @SerializedName("startTime")
    private lateinit var startTimeString: String
    val startTime: Long
        get() = startTimeString.parseTime()

    @SerializedName("travelDistance")
    var travelDistance: Int? = null

    /**
     * Stays 0 when the JSON has no travelTime key, because Gson leaves the default in place.
     */
    @SerializedName("travelTime")
    private var travelTime: Int = 0

    @SerializedName("type")
    private lateinit var type: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Itinerary) return false

        if (start != other.start) return false
        if (startTimeString != other.startTimeString) return false
        if (end != other.end) return false
        if (endTimeString != other.endTimeString) return false
        if (line != other.line) return false
        if (type != other.type) return false
        if (travelTime != other.travelTime) return false
        if (travelDistance != other.travelDistance) return false

        return true
    }

    /**
     * Int fields are added directly, while a null line or null distance adds 0.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + startTimeString.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + endTimeString.hashCode()
        result = 31 * result + line.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + travelTime
        result = 31 * result + travelDistance.hashCode()
        return result
    }

    override fun toString(): String {
        return "Itinerary(start=$start, startTimeString=$startTimeString, end=$end, endTimeString=$endTimeString, line=$line, type=$type, travelTime=$travelTime, travelDistance=$travelDistance)"
    }
}
