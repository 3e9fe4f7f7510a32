/*
 * TicketInfo holds a ticket's validity and validation windows as raw date strings, mapped from
 * JSON by Gson and passed between components as a Parcelable. The dates stay unparsed here, and
 * the TicketExtension helpers parse them on demand with the default zone rather than the timeZone
 * field. writeToParcel writes six strings, and createFromParcel reads them in the same order as
 * the constructor parameters, so the two must change together.
 */
package fr.torrolix.ticket.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys endDate and startDate feed the validation fields, while ticketEndDate and
 * ticketStartDate keep their own names.
 */
class TicketInfo(
    @SerializedName("endDate") val validationEndDate: String?,
    @SerializedName("fleetId") private val fleetId: String?,
    @SerializedName("startDate") val validationStartDate: String?,
    @SerializedName("ticketEndDate") val ticketEndDate: String?,
    @SerializedName("ticketStartDate") val ticketStartDate: String?,
    @SerializedName("timezone") val timeZone: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is validationEndDate, fleetId, validationStartDate, ticketEndDate,
     * ticketStartDate, timeZone, which matches the constructor called by createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(validationEndDate)
            it.writeString(fleetId)
            it.writeString(validationStartDate)
            it.writeString(ticketEndDate)
            it.writeString(ticketStartDate)
            it.writeString(timeZone)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is TicketInfo) return false
        if (validationEndDate != other.validationEndDate) return false
        if (fleetId != other.fleetId) return false
        if (validationStartDate != other.validationStartDate) return false
        if (ticketEndDate != other.ticketEndDate) return false
        if (ticketStartDate != other.ticketStartDate) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    /**
     * All six fields take part, mirroring equals, and each null field hashes as 0.
     */
    override fun hashCode(): Int {
        var result = validationEndDate?.hashCode() ?: 0
        result = 31 * result + (fleetId?.hashCode() ?: 0)
        result = 31 * result + (validationStartDate?.hashCode() ?: 0)
        result = 31 * result + (ticketEndDate?.hashCode() ?: 0)
        result = 31 * result + (ticketStartDate?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketInfo(validationEndDate=$validationEndDate, fleetId=$fleetId, validationStartDate=$validationStartDate, ticketEndDate=$ticketEndDate, ticketStartDate=$ticketStartDate, timeZone=$timeZone)"
    }

    companion object CREATOR : Parcelable.Creator<TicketInfo> {
        override fun createFromParcel(parcel: Parcel): TicketInfo {
            return TicketInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<TicketInfo?> {
            return arrayOfNulls(size)
        }
    }
}
