/*
 * Document-requests screen that hosts a two-tab ViewPager2 for current and past requests. It
 * titles the tabs through TabLayoutMediator and reacts to RequestState updates from an
 * activity-scoped DocumentRequestsTranslator. When the view is created, the pager is set up and
 * then the Initial action is sent. Only the MessageState and Idle states change this fragment's
 * own UI.
 */
package app.documents3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.res.ColorResources
import app.res.StringIds
import menu.MenuSection
import app.ui.base2.DelegatingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.DocumentRequestsPagerBinding as FragmentDocumentRequestsPagerBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.document.requests.DocumentRequestsTranslator

class DocumentRequestsFragment2 : DelegatingFragment<FragmentDocumentRequestsPagerBinding, DocumentRequestAction, RequestState, DocumentRequestsTranslator>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDocumentRequestsPagerBinding =
        FragmentDocumentRequestsPagerBinding::inflate

    override val screenTracker: MenuSection? = MenuSection.MENU_DOCUMENTS

    override val titleRes: Int = StringIds.request_title

    override val isFullScreen: Boolean = true

    override fun hasToolbar(): Boolean = true

    override val isBottomBarVisible: Boolean = true

    override val isNetworkRequired: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        // Sent on every view creation, so a recreated view requests its data again.
        sendUiAction(DocumentRequestAction.Initial)
    }

    private fun setupViewPager() {
        with(binding) {
            viewPager.run {
                adapter = RequestsPagerAdapter(this@DocumentRequestsFragment2)
                // With only two pages, a limit of 2 keeps both tab fragments alive, so switching
                // tabs doesn't recreate them.
                offscreenPageLimit = 2
            }
            // The mediator links tabs to pager positions, and configureTab titles them with the
            // same 0 and 1 positions the adapter uses.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()

            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(requireContext(), ColorResources.tickets_c3)
            )
        }
    }

    /**
     * MessageState only shows the empty state. Idle shows the empty state, the invalid-token error
     * message and the progress indicator together. Every other state is ignored here.
     */
    override fun onUiModel(ui: RequestState) {
        when (ui) {
            is RequestState.MessageState -> {
                showEmptyState()
            }

            is RequestState.Idle -> {
                showEmptyState()
                showError(resources.getString(StringIds.common_error_token_invalide))
                showProgress()
            }
            else -> Unit
        }
    }

    /**
     * Scoping to requireActivity() makes every fragment of the same activity that asks with this
     * factory share one translator instance, which also survives configuration changes.
     */
    override fun createTranslator(): DocumentRequestsTranslator =
        ViewModelProvider(
            requireActivity(),
            BaseTranslator.FACTORY
        )[DocumentRequestsTranslator::class.java]

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Positions other than 0 and 1 leave the tab text unset.
        when (position) {
            0 -> tab.text = getString(StringIds.current_tab)
            1 -> tab.text = getString(StringIds.past_tab)
        }
    }

    companion object {
        fun newInstance() = DocumentRequestsFragment2()
    }
}
