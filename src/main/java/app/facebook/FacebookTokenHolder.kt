/*
 * Holds the access token of the current Facebook sign-in, set by the Facebook login flow, so the
 * session can be re-authenticated with Facebook.
 */
package app.facebook

class FacebookTokenHolder {
    var holder: Token? = null

    class Token(val accessToken: String)

    companion object {
        val store = FacebookTokenHolder()
    }
}
