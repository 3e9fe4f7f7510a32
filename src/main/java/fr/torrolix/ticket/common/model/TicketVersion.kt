/*
 * There are two versions, V1 and V2, and declaration order gives them ordinals 0 and 1.
 */
package fr.torrolix.ticket.common.model

enum class TicketVersion{
    V1,
    V2;
}
