/*
 * Gson-mapped validation record whose equality covers all four fields, so two instances parsed
 * from identical JSON compare equal and hash alike.
 */
package fr.torrolix.ticket.common.model

import com.google.gson.annotations.SerializedName

class Validation {
    @SerializedName("endingAt")
    private var endingAt: String? = null

    /**
     * Typed Any, so equality on it uses whatever runtime type Gson produced for the JSON value,
     * such as a Double for a number.
     */
    @SerializedName("fleetId")
    private var fleetId: Any? = null

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("startingAt")
    private var startingAt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Validation) return false

        if (endingAt != other.endingAt) return false
        if (fleetId != other.fleetId) return false
        if (id != other.id) return false
        if (startingAt != other.startingAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, in the same order in which equals
        // compares them.
        var result = endingAt?.hashCode() ?: 0
        result = 31 * result + (fleetId?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (startingAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Validation(endingAt=$endingAt, fleetId=$fleetId, id=$id, startingAt=$startingAt)"
    }
}
