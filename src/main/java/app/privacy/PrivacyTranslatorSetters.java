/*
 * Static helper that assigns a LegalInfoApi to the textRepository field of a PrivacyTranslator.
 */
package app.privacy;

import fr.torrolix.grandlac.ui.privacy.PrivacyTranslator;

import app.api2.LegalInfoApi;

public final class PrivacyTranslatorSetters {
  public static void setPolicy(PrivacyTranslator componentInstance, LegalInfoApi value) {
    componentInstance.textRepository = value;
  }
}
