/*
 * Declares five update modes, with names only and no data or behavior.
 */
package app.checkout.flow

enum class UpdateMode {
    DIRECT,
    MANDATORY,
    UPDATE,
    PROGRESS,
    VALID,
}
