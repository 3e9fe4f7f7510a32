/*
 * There are three lock modes, and each maps to a prefix string that ends in an underscore.
 */
package fr.torrolix.ticket.common.model

enum class TicketState(val value: String){
    DEVICE_LOCK("device_"),
    SESSION_LOCK("session_"),
    NO_LOCK("free_");
}
