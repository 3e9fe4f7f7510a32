/*
 * Gson envelope for a payload of any type, with the shared time, exectime and status fields and no
 * error helpers.
 */
package fr.torrolix.ticket.common.http.model

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
open class BaseResponseSolo<T> {
    @SerializedName("time")
    var time: Int? = null

    @SerializedName("exectime")
    var executionTime: Double? = null

    @SerializedName("status")
    var status: Status? = null

    @SerializedName("response")
    var data: T? = null
}
