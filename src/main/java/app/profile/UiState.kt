/*
 * Screen states IncompleteProfileFragment renders in onUiModel: loading, messages, refresh.
 */
package app.profile

sealed class UiState {
    class Loading(val loading: Boolean) : UiState()
    object ShowUpdateProfiles : UiState()
    class ShowMessage(val message: String) : UiState()
}
