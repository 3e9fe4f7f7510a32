/*
 * Outcomes the e-mail screen reacts to: loading, address in use, wrong password, success, or an
 * error with an optional message.
 */
package app.settings.email

sealed class UiState {
    class Loading(val isLoading: Boolean) : UiState()
    class EmailInUse : UiState()
    class WrongPassword : UiState()
    class Success : UiState()
    class Error(val message: String?) : UiState()
}
