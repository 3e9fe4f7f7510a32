/*
 * Registration actions: an idle signal, or the five entered sign-up fields as strings.
 */
package app.registration

sealed class RegistrationState {

    object RegistrationIdle : RegistrationState()
    class RegistrationForm(val email: String, val password: String, val firstName: String, val lastName: String, val phone: String) : RegistrationState()

}
