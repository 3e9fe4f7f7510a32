/*
 * What the phone verification screen is opened for: signing in with the number, or changing the
 * account's number.
 */
package phoneauth

enum class PhoneAuthMode {
    SIGN_IN,
    UPDATE
}
