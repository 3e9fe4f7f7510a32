/*
 * Results of a reset request: a loading flag, an error with optional message, or success.
 */
package app.resetpassword

sealed class ResetPasswordUiState {
    class ResetPasswordLoading(val isLoading : Boolean) : ResetPasswordUiState()
    class ResetPasswordError(val message : String?) : ResetPasswordUiState()
    object ResetPasswordSuccess : ResetPasswordUiState()
}
