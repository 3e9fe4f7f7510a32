/*
 * Review status of a user's document as the ticket service reports it, declared in priority
 * order: documents to send again first, then those under review, then valid ones.
 */
package fr.torrolix.ticket.common.model

enum class DocumentStatus {
    INVALID,
    EXPIRED,
    PENDING,
    VALIDATING,
    VALID,
    EMPTY,
    UNDEFINED;

    /** Whether a document in this status matters more to the user than one in [other]. */
    fun isPriorityBefore(other: DocumentStatus): Boolean = ordinal < other.ordinal
}
