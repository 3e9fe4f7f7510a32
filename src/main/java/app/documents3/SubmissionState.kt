/*
 * Overall state of a submission, with UNKNOWN for unmapped or null statuses.
 */
package app.documents3

enum class SubmissionState {
    PENDING, PROCESSING, VALIDATED, REJECTED, UNKNOWN;
}
