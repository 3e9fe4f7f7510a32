/*
 * An OdStation with a deserialized date; it inherits equals and hashCode, so the date is ignored
 * when comparing.
 */
package ticket.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class OdStop : OdStation() {

    @SerializedName("date")
    private var date: Date? = null

    override fun toString(): String {
        return "ODStop(stopId='$stopId', stopName='$stopName',date=$date)"
    }
}
