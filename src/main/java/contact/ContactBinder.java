/*
 * Setter injection for ContactTranslator: each static setter stores one service into the translator's field (UiComponentImpl).
 */
package contact;

import fr.torrolix.catp.ui.contact.ContactTranslator;
import app.model2.ContactService;

public final class ContactBinder {
  public static void bindContactTarget(ContactTranslator instance, ContactService contactRepository) {
    instance.contactRepository = contactRepository;
  }
}
