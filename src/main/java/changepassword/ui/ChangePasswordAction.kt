/*
 * Carries the email, current password and new password for one change-password request.
 */
package changepassword.ui

sealed class ChangePasswordAction {
    class Submit(
        val email: String,
        val currentPassword: String,
        val newPassword: String
    ) : ChangePasswordAction()
}
