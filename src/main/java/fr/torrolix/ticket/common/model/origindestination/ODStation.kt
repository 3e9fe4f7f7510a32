/*
 * Station keyed by stopId: equals compares only the id, so two stations with the same id but
 * different names are equal.
 */
package fr.torrolix.ticket.common.model.origindestination

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ODStation (
    @SerializedName("stop_id")
    val stopId: String,
    @SerializedName("stop_name")
    val stopName: String) : Serializable
{
    override fun equals(other: Any?): Boolean {
        return if (other is ODStation) stopId == other.stopId else false
    }

    override fun hashCode(): Int {
        return stopId.hashCode()
    }

    override fun toString(): String {
        return "ODStation(stopId='$stopId', stopName='$stopName')"
    }
}
