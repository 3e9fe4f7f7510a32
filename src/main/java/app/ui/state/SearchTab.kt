/*
 * Provides the base list fragment shared by the favorites and history tabs: it inflates the tab
 * layout, renders the location state and shows either an address list or an empty message. The
 * translator is taken from the hosting activity's ViewModelProvider, so every tab in that activity
 * shares one SearchScreenTranslator. Subclasses build the adapter through setupList before calling
 * showAddresses, because the adapter is null until then. Tapping an item posts SelectStation.
 */
package app.ui.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.itinerary.ui.AddressListAdapter
import app.ui.base.TranslatedFragment
import app.ui.binding2.FragmentSearchTabBinding
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.search.SearchScreenTranslator

open class SearchTab :
    TranslatedFragment<FragmentSearchTabBinding, SearchAction, AddressUiState, SearchScreenTranslator>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchTabBinding =
        FragmentSearchTabBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy lets the open property be smart-cast to a non-null resource id.
        val iconRes = emptyIcon
        if (iconRes != null) binding.emptyImage.setImageResource(iconRes)
    }

    override fun createTranslator(): SearchScreenTranslator {
        // Scoping to the activity rather than the fragment is what lets all tabs reuse the same
        // translator instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.factory).get(SearchScreenTranslator::class.java)
    }

    override fun render2(state: AddressUiState) {
        // Only Located is handled here; subclasses call super and then react to the other states.
        if (state !is AddressUiState.Located) return
        adapter?.setCurrentLocation(state.location)
    }

    /** Met à jour la liste et affiche le message vide si nécessaire. */
    fun showAddresses(addresses: List<GenericAddress>) {
        if (addresses.isEmpty()) {
            // Child 1 of the switcher holds the empty image and message.
            binding.switcher.displayedChild = 1
            binding.emptyText.setText(emptyText)
        } else {
            binding.switcher.displayedChild = 0
            // If setupList has not run, the adapter is null, so child 0 is shown without any new
            // rows.
            adapter?.replaceAddresses(addresses)
        }
    }

    open fun setupList(editMode: Boolean): AddressListAdapter? {
        binding.addressesRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no attached context the adapter becomes null, and the recycler is given no adapter.
        adapter = context?.let {
            AddressListAdapter(editMode, emptyList()).apply {
                setOnItemClickListener(this@SearchTab::onItemSelect)
            }
        }
        binding.addressesRecycler.adapter = adapter
        return adapter
    }

    /**
     * Subclasses override this with a string resource.
     */
    open val emptyText: String
        get() = ""

    /**
     * A null value keeps whatever image the layout declares.
     */
    @get:DrawableRes
    open val emptyIcon: Int?
        get() = null

    var adapter: AddressListAdapter? = null
        private set

    fun onItemSelect(address: GenericAddress) {
        postAction(SearchAction.SelectStation(address))
    }

    companion object
}
