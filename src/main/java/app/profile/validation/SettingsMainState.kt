/*
 * Lists the states the translator pushes to SettingsMainFragment.renderState, each carrying only
 * the data that update needs; because the class is sealed, the fragment's when must cover every
 * subclass.
 */
package app.profile.validation

import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.products.NetworkConfig

sealed class SettingsMainState {

    class Loading(val isLoading: Boolean) : SettingsMainState()
    class ShowError(val message: String?) : SettingsMainState()
    class ShowSnackbar(val message: String?) : SettingsMainState()
    class UserLoaded(val user: User) : SettingsMainState()
    class UserUpdated(val currentUser: User?) : SettingsMainState()
    class NetworkLoaded(val networkConfig: NetworkConfig, val currentUser: User?) : SettingsMainState()
}
