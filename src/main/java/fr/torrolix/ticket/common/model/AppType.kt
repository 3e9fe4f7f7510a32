/*
 * The kind of client app a network configuration is made for.
 */
package fr.torrolix.ticket.common.model

enum class AppType {
    TICKET
}
