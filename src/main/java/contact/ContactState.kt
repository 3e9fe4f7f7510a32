/*
 * States of the catp contact screen: the loaded contact page, or why it could not be loaded.
 */
package contact

import fr.torrolix.catp.repo.model.Contact

sealed class ContactState {
    class Loaded(val contact: Contact) : ContactState()

    class NoConnection : ContactState()

    class ServerError : ContactState()

    class Error(val message: String?) : ContactState()
}
