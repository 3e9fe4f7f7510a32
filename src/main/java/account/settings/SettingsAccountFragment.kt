/*
 * Account settings screen that shows the signed-in user's profile id and opens the login screen
 * when its button is tapped. It plugs into DelegatingFragment by supplying the view binding
 * inflater, screen flags and a SettingsAccountTranslator. The fragment is typed over ProfileState
 * and UiState. The translator comes from an activity-scoped ViewModelProvider, so it is shared
 * with other fragments of the same activity.
 */
package account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.AccountApi
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.GuestSettingsBinding
import menu.MenuSection
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.account.SettingsAccountTranslator
import login.LoginFragment

class SettingsAccountFragment : DelegatingFragment<GuestSettingsBinding, ProfileState, UiState, SettingsAccountTranslator>() {
    override fun onUiModel(ui: UiState) {

    }

    override val screenTracker: MenuSection = MenuSection.MENU_PROFILE
    override val isFullScreen: Boolean = true
    override val titleRes: Int = StringIds.menu_label_account_base
    override fun hasToolbar(): Boolean = true
    override val hasBackButton: Boolean = false
    override val isNetworkRequired: Boolean = false
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GuestSettingsBinding =
        GuestSettingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no user is signed in, getCurrentUser gives null and the id text is set to null,
        // which a TextView shows as empty.
        val currentUser = AccountApi.instance.currentUser
        binding.tvId.text = currentUser?.profileId

        binding.btnLogin.setOnClickListener(::onEditProfileClick)
    }

    /**
     * The ViewModelProvider is keyed on the activity, so every fragment there that asks for
     * SettingsAccountTranslator gets the same instance, and it outlives this fragment being
     * replaced.
     */
    override fun createTranslator(): SettingsAccountTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(
            SettingsAccountTranslator::class.java
        )

    /**
     * The clicked view is ignored. Each tap pushes a fresh LoginFragment built by its factory.
     */
    private fun onEditProfileClick(view: View) {
        addFragment(LoginFragment.create(), true)
    }

    companion object {
        fun newInstance() = SettingsAccountFragment()
    }
}
