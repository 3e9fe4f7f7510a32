/*
 * What a Google sign-in returns: the account's ID token.
 */
package app.google

data class GoogleLoginResult(val token: String)
