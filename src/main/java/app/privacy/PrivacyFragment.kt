/*
 * Shows the privacy text in a web view, using a delegating base fragment. When its view is
 * created, it sends a NetworkReady action to the translator, which is a ViewModel scoped to the
 * activity. It then draws each PrivacyUiState that comes back.
 */
package app.privacy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.checkout.flow.AppUtils
import app.checkout.flow.RemoteConfig
import app.res.StringIds
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import app.ui.binding.PrivacyBinding as FragmentPrivacyBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.privacy.PrivacyTranslator

class PrivacyFragment :
        DelegatingFragment<FragmentPrivacyBinding, NetworkStatus, PrivacyUiState, PrivacyTranslator>() {

    companion object {
        /**
         * This is a companion field, so it is shared by all instances: the last newInstance call
         * wins. It is also kept outside the arguments bundle, so it resets to false after process
         * recreation.
         */
        private var backIndicator = false

        @JvmStatic
        fun newInstance(isBackIndicator: Boolean): PrivacyFragment {
            backIndicator = isBackIndicator
            return PrivacyFragment()
        }
    }


    override fun hasToolbar(): Boolean {
        return backIndicator
    }

    override val isFullScreen: Boolean get() {
        return false
    }


    override val isNetworkRequired: Boolean get() {
        return false
    }

    override val bindingInflater = FragmentPrivacyBinding::inflate
    override val screenTracker = MenuSection.MENU_PRIVACY
    override val titleRes = StringIds.menu_label_privacy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action is resent each time the view is recreated; for example, after the fragment
        // returns from the back stack, the text is requested again.
        sendUiAction(NetworkStatus.NetworkReady(RemoteConfig.networkId.toString()))
    }

    override fun onUiModel(ui: PrivacyUiState) {
        when (ui) {
            is PrivacyUiState.MessageState -> {
                AppUtils.loadHtmlContent(binding.webView, ui.text)
            }
            is PrivacyUiState.ErrorState -> {
                // The empty state is shown before the error, so an error replaces any page that
                // was already loaded.
                showEmptyState()
                showError(ui.message)
            }
            is PrivacyUiState.LoadingState -> {
                // A true loading flag turns the loading indicator on; a false flag only shows the empty state.
                if (ui.isLoading)
                    startLoading()
                else
                    showEmptyState()
            }
        }
    }

    override fun createTranslator(): PrivacyTranslator {
        // Scoping the ViewModel to the activity lets the translator outlive this fragment and be
        // shared with other fragments that request the same class.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(PrivacyTranslator::class.java)
    }
}
