package app.ui.state

import android.os.Bundle
import android.view.View
import app.itinerary.ui.AddressListAdapter
import app.util.isFragmentDisplayed
import fr.catp.torrolix.vitalis.R

/**
 * Shows the search history, posting InitHistory when the view is created and rebuilding the list
 * whenever an EditMode state arrives. On removal it posts SelectAddress, and on an item's action
 * button it posts ShowAddress. Finished reloads the history only while the tab is displayed, and
 * Dismissed empties the list.
 */
class HistoryTab : SearchTab() {

    override val emptyIcon: Int?
        get() = R.drawable.ic_infopoint_history

    override val emptyText: String
        get() = requireContext().resources.getString(R.string.common_label_history_empty)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postAction(SearchAction.Load())
    }

    override fun setupList(editMode: Boolean): AddressListAdapter? {
        val adapter = super.setupList(editMode)
        adapter?.apply {
            // The query argument is left at its null default.
            setOnRemoveListener { item ->
                postAction(SearchAction.SelectAddress(item))
            }
            setOnActionListener { item ->
                postAction(SearchAction.ShowAddress(item))
            }
            // LoadHistory is posted after each rebuild so the new adapter receives the history
            // entries.
            postAction(SearchAction.LoadHistory())
        }
        return adapter
    }

    override fun render2(state: AddressUiState) {
        super.render2(state)
        when (state) {
            is AddressUiState.EditMode -> setupList(state.editing)
            is AddressUiState.EditableAddressList -> showAddresses(state.addresses)
            is AddressUiState.Finished -> {
                // Load is posted only when this tab is currently displayed.
                if (isFragmentDisplayed()) {
                    postAction(SearchAction.Load())
                }
            }

            is AddressUiState.Dismissed -> {
                adapter?.clearAddresses()
            }

            else -> {}
        }
    }

    companion object
}
