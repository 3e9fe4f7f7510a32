/*
 * The ways a user can be signed in. value is the sign-in provider id the auth service reports
 * with the user's token.
 */
package app.auth

enum class LoginProvider(val value: String) {
    EMAIL("password"),
    PHONE("phone"),
    GOOGLE("google.com"),
    FACEBOOK("facebook.com"),
    ANONYMOUS("anonymous"),
    UNDEFINED("");
}
