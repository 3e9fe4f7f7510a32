/*
 * States sent back to the screen: credentials to authenticate, a nullable message, or a loading
 * flag.
 */
package app.login

sealed class LoginUiState {
    class Authenticate(val email: String, val password: String) : LoginUiState()
    class ShowMessage(val message: String?) : LoginUiState()
    class LoadingState(val isLoading: Boolean) : LoginUiState()
}
