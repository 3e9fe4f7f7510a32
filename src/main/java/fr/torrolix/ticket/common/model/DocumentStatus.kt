/*
 * Review status of a user's document as the ticket service reports it.
 */
package fr.torrolix.ticket.common.model

enum class DocumentStatus {
    INVALID,
    EXPIRED,
    VALID,
    PENDING,
    VALIDATING,
    EMPTY,
    UNDEFINED;
}
