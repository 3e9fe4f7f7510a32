/*
 * States returned by KeyStoreManager.getState for the device's signing key.
 */
package dynamickey

enum class EnrollmentState {
    NOT_INITIALIZED, ENROLLED, KEY_EXPIRED
}
