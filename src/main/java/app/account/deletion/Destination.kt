/*
 * Sealed set of actions the deletion screens hand to sendUiAction, some carrying a token or user
 * id.
 */
package app.account.deletion

sealed class Destination {
    object TermsLoad : Destination()
    object IdentityLoad : Destination()
    object ConfirmationRoute: Destination()
    class TokenReceived(val token: String) : Destination()
    object WebViewClosed : Destination()
    class UserSelected(val userId: String): Destination()

}
