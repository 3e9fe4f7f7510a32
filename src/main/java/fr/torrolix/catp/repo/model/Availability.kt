/*
 * Gson-filled pair of counts. Only available can be read publicly, but the private total still
 * takes part in equals, hashCode and toString, so two objects with the same available and
 * different totals are not equal.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

class Availability {
    @SerializedName("available")
    var available = 0
        private set
    @SerializedName("total")
    private var total = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Availability) return false

        if (available != other.available) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = available
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        return "Availability(available=$available, total=$total)"
    }
}
