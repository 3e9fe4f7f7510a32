/*
 * Results that the change-password screen renders: a wrong password with an optional cause, a
 * loading flag, a failed update, or success.
 */
package changepassword.ui

sealed class ChangePasswordUiState {
    class WrongPassword(val error: Throwable?) : ChangePasswordUiState()
    class Loading(val isLoading: Boolean) : ChangePasswordUiState()
    class UpdateFailed : ChangePasswordUiState()
    class Success : ChangePasswordUiState()
}
