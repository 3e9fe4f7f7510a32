/*
 * Itinerary screen fragment built on BaseMapFragment, which sets up a view binding, an
 * ItinerationTranslator and the shop menu section. Its navigation methods open the promo flow or
 * the shop map, and the shop map receives the isTutorial flag. The shared ItineraryState is reset
 * when the companion creates a fragment and again when one is destroyed, so a new screen never
 * sees stations or choices left over from the previous one.
 */
package itinerary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.res.DrawableIds
import app.res.StringIds
import app.shop2.ShopFragment
import menu.MenuSection
import app.ui.base2.BaseMapFragment
import app.ui.binding.ItineraryBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.itineration.ItinerationTranslator
import voucher.PromoFragment

class ItineraryFragment : BaseMapFragment<ItineraryBinding, ItineraryEvent, ItineraryViewState, ItinerationTranslator>() {
	private var isTutorial = false
	override val titleRes: Int
		get() = StringIds.home_shop_title_shop

	public override fun showMapTitle() {
		super.showMapTitle()
		// The toggle button shows the ticket icon while the map title is shown and the map icon
		// otherwise.
		getMapSwitcher()?.setImageResource(DrawableIds.button_ticket)
	}

	public override fun showDefaultTitle() {
		super.showDefaultTitle()
		getMapSwitcher()?.setImageResource(DrawableIds.button_map)
		getMapSwitcher()?.contentDescription = getString(StringIds.voiceover_map)
	}

	override fun createTranslator(): ItinerationTranslator {
			// The provider is scoped to the activity, so every access returns the same translator
			// instance for the hosting activity, shared with any other fragment there that asks
			// for it.
			val provider = ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)
			return provider[ItinerationTranslator::class.java]
		}

	override fun onUiModel(ui: ItineraryViewState) {

	}

	fun openTicketFlow() {
		addFragment(PromoFragment.newInstance(), false)
	}

	fun openShopMap() {
		addFragment(ShopFragment.newInstance(isTutorial), false)
	}

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItineraryBinding =
		ItineraryBinding::inflate

	override val screenTracker: MenuSection
		get() = MenuSection.MENU_SHOP

	override fun onDestroy() {
		super.onDestroy()
		ItineraryState.reset()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		refreshMapMode()

	}

	override val isFullScreen: Boolean
		get() = false

	override fun hasToolbar(): Boolean = false

	override val isBottomBarVisible: Boolean
		get() = true

	override val isNetworkRequired: Boolean
		get() = true

	companion object {

		/**
		 * Each read builds a new fragment and resets ItineraryState.
		 */
		@JvmStatic
		val defaultInstance: ItineraryFragment
			get() = create()

		/**
		 * Resets the shared itinerary state before creating a new fragment
		 */
		fun create(isTutorial: Boolean = false): ItineraryFragment {
			ItineraryState.reset()
			val fragment = ItineraryFragment()
			fragment.isTutorial = isTutorial
			return fragment
		}
	}
}
