/*
 * The two outcome values of a response envelope's status field, OK and KO.
 */
package fr.torrolix.ticket.common.http.model

import com.google.gson.annotations.SerializedName

enum class Status(value: String) {
    @SerializedName("ok")
    OK("ok"),
    @SerializedName("ko")
    KO("ko");
}
