/*
 * Event carrying the trimmed email address a reset is asked for.
 */
package app.resetpassword

sealed class ResetPasswordEvent {
    class SubmitEmail(val email: String) : ResetPasswordEvent()
}
