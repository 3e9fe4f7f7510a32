/*
 * Actions a screen sends up; Submit carries an email and password.
 */
package app.login

sealed class LoginAction {
    class Submit(val email: String, val password: String) : LoginAction()
}
