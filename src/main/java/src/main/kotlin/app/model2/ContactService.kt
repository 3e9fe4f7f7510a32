/*
 * Declares fetching the single Contact record, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.Contact
import ti.e_2

interface ContactService {

  fun getContact(): e_2<Contact>
}
