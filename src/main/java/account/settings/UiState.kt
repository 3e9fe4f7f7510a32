/*
 * Closed set of UI events for the account screens: loading, user results, messages and per-field
 * validation results, one subclass each.
 */
package account.settings

import fr.torrolix.ticket.common.model.User

sealed class UiState {
    class LoadingState(val loading: Boolean) : UiState()
    class MainProfileLoaded(val user: User, val mainProfile: Boolean) : UiState()
    class UserSelected(val user: User) : UiState()
    class UserLoaded(val user: User) : UiState()
    class ErrorMessage(val message: String?) : UiState()
    class InfoMessage(val message: String?) : UiState()
    /**
     * The validation cases default error to null, so a passing result can be built from the valid
     * flag alone.
     */
    class EmailValidation(val valid: Boolean, val error: Int? = null) : UiState()
    class PasswordValidation(val valid: Boolean, val error: Int? = null) : UiState()
    class PhoneValidation(val valid: Boolean, val error: Int? = null) : UiState()
    class FormValidState(val valid: Boolean) : UiState()
    class NameValidation(val valid: Boolean, val error: Int? = null) : UiState()
}
