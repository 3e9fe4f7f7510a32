/*
 * A stop with an id and a name that only Gson deserialization sets.
 */
package ticket.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class OdStation : Serializable {
	@SerializedName("stop_id")
	var stopId: String? = null
		private set

	@SerializedName("stop_name")
	var stopName: String? = null
		private set

	override fun equals(other: Any?): Boolean {
		// Equality rests on stopId alone, so stations with the same id but different names are
		// equal.
		return if (other is OdStation) {
			stopId == other.stopId
		} else {
			false
		}
	}

	override fun hashCode(): Int {
		// Needs a non-null stopId; the !! throws otherwise.
		return stopId!!.hashCode()
	}

	override fun toString(): String {
		return "ODStation(stopId='$stopId', stopName='$stopName')"
	}
}
