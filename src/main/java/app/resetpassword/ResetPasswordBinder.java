/*
 * Assigns the given AccountApi to the translator's userRepository field, replacing any earlier
 * value; call it before the translator needs that field.
 */
package app.resetpassword;

import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator;

import app.api2.AccountApi;

// Injects the API dependency into the translator.
public final class ResetPasswordBinder {
  public static void bindResetPasswordTranslator(ResetPasswordTranslator target,
      AccountApi source) {
    target.userRepository = source;
  }
}
