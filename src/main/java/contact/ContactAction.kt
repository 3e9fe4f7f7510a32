/*
 * Actions of the catp contact screen.
 */
package contact

sealed class ContactAction {
    class InitContact : ContactAction()
}
