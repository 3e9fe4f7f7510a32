package app.ui.state

import android.os.Bundle
import android.view.View
import app.itinerary.ui.AddressListAdapter
import app.util.isFragmentDisplayed
import fr.catp.torrolix.vitalis.R

/**
 * Shows saved favorite places, requesting them when the view is created and rebuilding the list
 * whenever a ViewMode state arrives. Removing an item posts SelectAddressQuery, Finished triggers
 * a reload only while the tab is displayed, and Cancelled empties the list.
 */
class FavoritesTab : SearchTab() {

    override val emptyText: String
        get() = requireContext().resources.getString(R.string.common_label_favorite_empty)

    override val emptyIcon: Int?
        get() = R.drawable.ic_infopoint_favorite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postAction(SearchAction.LoadFavorites())
    }

    override fun setupList(editMode: Boolean): AddressListAdapter? {
        val adapter = super.setupList(editMode)
        adapter?.apply {
            // The query argument is left at its null default.
            setOnRemoveListener { item ->
                postAction(SearchAction.SelectAddressQuery(item))
            }
            // StartEdit is posted on every rebuild, including those triggered by later ViewMode
            // states.
            postAction(SearchAction.EnterEditMode())
        }
        return adapter
    }

    override fun render2(state: AddressUiState) {
        super.render2(state)
        when (state) {
            is AddressUiState.ViewMode -> setupList(state.editing)
            is AddressUiState.SavedAddressList -> showAddresses(state.addresses)
            is AddressUiState.Finished -> {
                // The check limits the reload to a tab that is currently displayed.
                if (isFragmentDisplayed()) {
                    postAction(SearchAction.LoadFavorites())
                }
            }

            is AddressUiState.Reset -> {
                adapter?.clearAddresses()
            }

            else -> {}
        }
    }

    companion object
}
