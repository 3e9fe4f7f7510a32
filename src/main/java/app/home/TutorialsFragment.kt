/*
 * Shows the tutorial choice screen. On creation it sends ScreenOpened to the activity-scoped
 * HomeTranslator, and once a ToUseTicketsState arrives it shows and wires its cards. The first
 * card always opens a tutorial trip search or shop. The second card opens the home tickets view in
 * tutorial mode, but only when to-use tickets exist.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.flow.RemoteConfig
import menu.MenuSection
import app.res.StringIds
import app.shop2.ShopFragment
import app.ticket.util.hide
import app.ticket.util.show
import app.ui.base2.DelegatingFragment
import app.ui.binding.TutorialsSelectionBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.home.HomeTranslator
import itinerary.ui.ItineraryFragment

class TutorialsFragment : DelegatingFragment<
    TutorialsSelectionBinding,
    TicketEvent,
    TicketUiState,
    HomeTranslator
    >() {

    override val bindingInflater:
        (LayoutInflater, ViewGroup?, Boolean) -> TutorialsSelectionBinding =
        TutorialsSelectionBinding::inflate

    override val titleRes = StringIds.menu_label_tutorial
    override val screenTracker = MenuSection.MENU_TUTORIALS
    override val isFullScreen = true

    // Scoping the translator to the activity shares one instance with the activity's other
    // fragments that request HomeTranslator with the same factory.
    override fun createTranslator(): HomeTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)[HomeTranslator::class.java]

    companion object {
        fun newInstance(): Fragment = TutorialsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendUiAction(TicketEvent.ScreenOpened)
    }

    override fun onUiModel(ui: TicketUiState) {
        // Only ToUseTicketsState is handled; any other state leaves the cards as they are.
        when (ui) {
            is TicketUiState.ToUseTicketsState -> updateCards(ui.hasToUseTickets)

            else -> {
            }
        }
    }

    fun updateCards(toUseNotEmpty: Boolean) {
        val firstCard = binding.firstCard
        firstCard.show()
        // RemoteConfig is read when the card is clicked, so a flag change after binding still
        // picks the matching fragment.
        firstCard.setOnClickListener {
            addFragment(
                if (RemoteConfig.isTripFilterEnabled) ItineraryFragment.create(isTutorial = true)
                else ShopFragment.newInstance(isTutorial = true),
                addToBackStack = true
            )
        }

        if (toUseNotEmpty) {
            val secondCard = binding.secondCard
            secondCard.show()
            // Setting the listener replaces any earlier one, so repeated states do not stack
            // handlers.
            secondCard.setOnClickListener {
                addFragment(
                    HomeFragment.create(isTutorial = true),
                    addToBackStack = true
                )
            }
        } else {
            val secondCard = binding.secondCard
            secondCard.hide()
        }
    }

    override val isNetworkRequired = false
}
