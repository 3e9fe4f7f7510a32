/*
 * A sign-in obtained from a third party (Google, Facebook): the Firebase credential it yields, and
 * the identity the provider gave (names, e-mail), which becomes the profile of a new account.
 */
package app.login

import com.google.firebase.auth.AuthCredential
import fr.torrolix.ticket.common.model.User

class LoginWrapper(val credential: AuthCredential, val id: User?)
