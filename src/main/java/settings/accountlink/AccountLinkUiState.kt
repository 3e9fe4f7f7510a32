/*
 * Declares the states that the account-link screen renders in onUiModel.
 */
package settings.accountlink

sealed class AccountLinkUiState {
    class ConfirmPasswordRequired : AccountLinkUiState()
    class Failure(val error: Throwable?) : AccountLinkUiState()
    class Loading(val loading: Boolean) : AccountLinkUiState()
}
