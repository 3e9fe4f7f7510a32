/*
 * Sets the translator's textRepository field to the given LegalInfoApi, so it must run before the
 * translator reads that field.
 */
package app.contact;

import fr.torrolix.grandlac.ui.contact.ContactTranslator;

import app.api2.LegalInfoApi;

// Injects the API dependency into the translator.
public final class ContactTranslatorBinder {
  public static void bindContactTranslator(ContactTranslator target, LegalInfoApi source) {
    target.textRepository = source;
  }
}
