package contact;

import app.model2.ContactService;
import fr.torrolix.catp.ui.contact.ContactTranslator;

/** Setter injection for ContactTranslator. */
public final class ContactBinder {
  public static void bindContactTarget(ContactTranslator instance, ContactService value) {
    instance.contactRepository = value;
  }
}
