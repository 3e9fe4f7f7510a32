/*
 * Closed set of signals the verification fragments send to their activity-scoped translator.
 */
package app.verification

/**
 * Events emitted by the verification fragments.
 */
sealed class VerificationEvent {

    object Init : VerificationEvent()

    object Resume : VerificationEvent()
}
