/*
 * Lists the review statuses a RequestDocument can carry.
 */
package app.documents3

enum class RequestStatus {
    INVALID,
    EXPIRED,
    VALID,
    PENDING,
    VALIDATING,
    EMPTY,
    UNDEFINED;
}
