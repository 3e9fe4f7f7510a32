/*
 * The part every ticket-service payload shares: an optional error object (code, message and two
 * message holders) and the message holders "data" and "info". It is a Throwable, so a payload
 * that carries an error can be emitted as the error of a stream. errorCode and message are set on
 * the device from the error object (see toErrorBody) or for failed connections.
 */
package fr.torrolix.ticket.common.http.model

import com.google.gson.annotations.SerializedName

open class ErrorBody : Throwable() {
    @SerializedName("error")
    var error: ErrorData? = null

    @SerializedName("data")
    var data: MessageData? = null

    @SerializedName("info")
    var info: MessageData? = null

    @Transient
    var errorCode: ErrorCode? = null

    override var message: String? = null

    /**
     * The gate every response passes: true when the payload holds no error object, so the
     * response is handed on as a result; false when it must be emitted as an error.
     */
    val hasNoError: Boolean
        get() = error == null

    override fun toString(): String = "ErrorBody(code=${error?.code}, message=${error?.message ?: message})"

    class ErrorData {
        @SerializedName("code")
        var code: Int? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: MessageData? = null

        @SerializedName("info")
        var info: MessageData? = null

        override fun toString(): String = "ErrorData(code=$code, message=$message)"
    }

    class MessageData {
        @SerializedName("message")
        var message: String? = null
    }
}
