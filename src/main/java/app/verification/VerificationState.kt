/*
 * Closed set of UI states for the verification screens; the fragments here act only on Verified
 * and ignore every other state.
 */
package app.verification

/**
 * UI states for the verification page.
 */
sealed class VerificationState {

    object Idle : VerificationState()

    object Loading : VerificationState()

    object Verified : VerificationState()

    object Empty : VerificationState()

    class Failure(val message: String) : VerificationState()

    class Notice(val message: String) : VerificationState()
}
