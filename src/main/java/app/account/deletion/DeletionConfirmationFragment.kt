/*
 * Shows the last screen of the account deletion flow, titled with the confirmation string and not
 * full screen, with its layout built by DeletionConfirmationInflater. It takes its
 * DeletionTranslator from the activity's ViewModelProvider, so it shares one instance with the
 * other deletion screens. It calls showProgress both on ViewState.Close and when the got-it button
 * is tapped.
 */
package app.account.deletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.DeletionConfirmationBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.deletion.DeletionTranslator
import menu.MenuSection

class DeletionConfirmationFragment:
    DelegatingFragment<DeletionConfirmationBinding, Destination, ViewState, DeletionTranslator>() {
    override fun createTranslator(): DeletionTranslator {
        // Scoping to requireActivity() returns the same DeletionTranslator that
        // ReauthenticationFragment and TermsOfDeletionFragment obtain, so state set earlier in the
        // flow is still held here.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(DeletionTranslator::class.java)
    }

    override val titleRes: Int get() {
        return StringIds.deleteaccountconfirm_page_title
    }

    override val screenTracker: MenuSection get() {
        return MenuSection.MENU_HOME
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DeletionConfirmationBinding
        get() = DeletionConfirmationInflater
    override val isFullScreen: Boolean
        get() = false

    override val isNetworkRequired: Boolean
        get() = false

    override val isRetained: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    /**
     * Only Close is handled here; every other ViewState is ignored on this screen.
     */
    override fun onUiModel(ui: ViewState) {
        when (ui) {
            is ViewState.Close -> {
                showProgress()
            }

            else -> {}
        }
    }

    private fun bindClickListeners() {
        binding.btnGotIt.setOnClickListener{ showProgress()}
    }

    companion object {
        fun create(): DeletionConfirmationFragment {
            return DeletionConfirmationFragment()
        }
    }
}
