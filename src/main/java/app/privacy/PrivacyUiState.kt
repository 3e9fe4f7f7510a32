/*
 * Sealed states the privacy screen renders: HTML text, loading flag, or error.
 */
package app.privacy

sealed class PrivacyUiState {
    class MessageState(val text: String) : PrivacyUiState()
    class LoadingState(val isLoading: Boolean) : PrivacyUiState()
    class ErrorState(val message: String?) : PrivacyUiState()
}
