/*
 * Declares fetching the single Contact record, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.Contact
import io.reactivex.Observable

interface ContactService {

  fun getContact(): Observable<Contact>
}
