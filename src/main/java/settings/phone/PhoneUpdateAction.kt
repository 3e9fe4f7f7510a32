/*
 * Carries the phone number the user entered, sent from the fragment to its translator.
 */
package settings.phone

sealed class PhoneUpdateAction {
    class PhoneNumberSubmitted(val phoneNumber: String) :
        PhoneUpdateAction()
}
