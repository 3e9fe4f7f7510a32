/*
 * Gson envelope for API responses whose payload is an ErrorBody, with helpers that read that
 * payload's error state.
 */
package fr.torrolix.ticket.common.http.model

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
open class BaseResponse<T : ErrorBody> {
    @SerializedName("time")
    var time: Int? = null

    @SerializedName("exectime")
    var executionTime: Double? = null

    @SerializedName("status")
    var status: Status? = null

    @SerializedName("response")
    var data: T? = null

    /**
     * False when there is no payload; otherwise the payload's own hasNoError flag.
     */
    val hasNoError: Boolean
        get() = data?.hasNoError ?: false

    /** The screens read the payload as body and the gate as isSuccessful. */
    val body: T?
        get() = data

    val isSuccessful: Boolean
        get() = hasNoError

    /**
     * A missing message is set on the payload's error object itself, so the change stays on the
     * response. With no payload or no error, the exception carries only the fallback text.
     */
    fun toException(fallBackMessage: String): RuntimeException {
        val runtimeException = data?.error?.let {
            if (it.message == null) {
                it.message = fallBackMessage
            }
            RuntimeException(it.toString())
        }
        return runtimeException ?: RuntimeException(fallBackMessage)
    }
}
