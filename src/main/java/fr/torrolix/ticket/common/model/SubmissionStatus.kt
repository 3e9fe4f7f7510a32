/*
 * Status of a document submission as the ticket service reports it.
 */
package fr.torrolix.ticket.common.model

enum class SubmissionStatus {
    PENDING,
    PROCESSING,
    VALIDATED,
    REJECTED;
}
