/*
 * Gson envelope whose response field holds a list, alongside the same time, exectime and status
 * fields as the other envelopes.
 */
package fr.torrolix.ticket.common.http.model

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
open class BaseResponseArray<T : List<*>> {
    @SerializedName("time")
    var time: Int? = null

    @SerializedName("exectime")
    var executionTime: Double? = null

    @SerializedName("status")
    var status: Status? = null

    @SerializedName("response")
    var data: T? = null
}
