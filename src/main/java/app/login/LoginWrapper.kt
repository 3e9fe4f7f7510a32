/*
 * What a third-party sign-in (Facebook, Google) hands to the account repository: the credential
 * for the auth service and, as id, the user details the provider gave, used to fill in a new
 * account.
 */
package app.login

import com.google.firebase.auth.AuthCredential
import fr.torrolix.ticket.common.model.User

interface LoginWrapper {
    val credential: AuthCredential
    val id: User?
}
