/*
 * The two outcome values of a response envelope's status field, OK and KO.
 */
package fr.torrolix.ticket.common.http.model

enum class Status(value: String) {
    OK("ok"),
    KO("ko");
}
