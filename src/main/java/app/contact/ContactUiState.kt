/*
 * States the contact screen renders: a loading flag, a message or HTML text.
 */
package app.contact

sealed class ContactUiState {
    class ContactLoading(val isLoading: Boolean) : ContactUiState()
    class ContactMessage(val message: String? = null) : ContactUiState()
    class ContactText(val textContact: String?) : ContactUiState()
}
