/*
 * Declares the actions the account-link screen can send with sendUiAction.
 */
package settings.accountlink

sealed class AccountLinkAction {
    class SubmitCredentials(val email: String, val password: String) : AccountLinkAction()
}
