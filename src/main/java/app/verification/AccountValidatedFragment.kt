/*
 * Shows the account-validated welcome page, inserting the app name into its title and sending the
 * user to the home page when the close button is tapped. It shares the activity-scoped translator
 * with the other verification fragments but reacts to none of its states. Everything is bound once
 * in onViewCreated.
 */
package app.verification

import fr.catp.torrolix.vitalis.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.home.HomeFragment
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import app.ui.binding.AccountVerifiedBinding as FragmentAccountVerificationSucceededBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.verification.VerificationTranslator

class AccountValidatedFragment :
    DelegatingFragment<FragmentAccountVerificationSucceededBinding, VerificationEvent, VerificationState, VerificationTranslator>() {

    override val screenTracker: MenuSection get() = MenuSection.MENU_PROFILE

    override val titleRes: Int get() = R.string.accountvalidated_page_title

    override val isFullScreen: Boolean get() = true

    override fun hasToolbar(): Boolean = true

    override val hasBackButton: Boolean get() = false

    override val isNetworkRequired: Boolean get() = false

    override fun createTranslator(): VerificationTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
            .get(VerificationTranslator::class.java)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountVerificationSucceededBinding
        get() = FragmentAccountVerificationSucceededBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAppName()
    }

    /**
     * Ignores every state, so translator updates never navigate away from this page.
     */
    override fun onUiModel(ui: VerificationState) {}

    private fun onContinueClick(v: View) {
        // Reached only through the close button wired in bindAppName.
        replaceFragment(HomeFragment.newInstance())
    }

    private fun bindAppName() {
        // Falls back to an empty string when the fragment has no context, so _APP_ is then simply
        // removed from the title.
        val appName = context?.getString(R.string.app_name) ?: ""
        val template = binding.tvWelcomeTitle.text.toString()
            .replace("_APP_", appName)
        binding.tvWelcomeTitle.text = template
        // The close button is wired here because bindAppName is the only binding step run from
        // onViewCreated.
        binding.btnClose.setOnClickListener { onContinueClick(it) }
    }

    companion object {
        fun newInstance() = AccountValidatedFragment()
    }
}
