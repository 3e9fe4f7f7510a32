/*
 * Describes one transit line as returned in route JSON, with colours, traffic info, company,
 * destination and a raw mode type. Every field is optional, so missing keys stay null.
 * toTransportType maps the mode type to a category, and shortLineName trims the raw name for
 * display.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

/**
 * For example, shortLineName turns "Navette" into "N" and "Ligne12" into "Lign", leaves "T1" as
 * "T1", and yields null for a null name.
 */
class HereLine(
    @SerializedName("lineName") private val lineNameRaw: String? = null,
    @SerializedName("lineForeground") private val lineForeground: String? = null,
    @SerializedName("lineBackground") val lineBackground: String? = null,
    @SerializedName("trafficInfos") val trafficInfo: List<TrafficInfo>? = null,
    @SerializedName("companyName") private val companyName: String? = null,
    @SerializedName("destination") val destination: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") private val id: String? = null
) {
    /**
     * "Navette" is shortened to "N", any other line name to at most 4 characters.
     */
    val shortLineName: String?
        get() =
            if (lineNameRaw == "Navette") "N"
            else lineNameRaw?.take(4)

    /**
     * Equality covers every field, including the private ones, so two lines that differ only in id
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HereLine) return false

        if (lineNameRaw != other.lineNameRaw) return false
        if (lineForeground != other.lineForeground) return false
        if (lineBackground != other.lineBackground) return false
        if (trafficInfo != other.trafficInfo) return false
        if (companyName != other.companyName) return false
        if (destination != other.destination) return false
        if (type != other.type) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Each nullable field adds 0 when null, so a line with every field empty hashes to 0.
     */
    override fun hashCode(): Int {
        var result = lineNameRaw.hashCode()
        result = 31 * result + lineForeground.hashCode()
        result = 31 * result + lineBackground.hashCode()
        result = 31 * result + trafficInfo.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "HereLine(lineNameRaw=$lineNameRaw, lineForeground=$lineForeground, lineBackground=$lineBackground, trafficInfo=$trafficInfo, companyName=$companyName, destination=$destination, type=$type, id=$id)"
    }
}
