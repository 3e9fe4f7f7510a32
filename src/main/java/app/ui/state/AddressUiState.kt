/*
 * Lists every state an address screen can be put into: loading, empty and error states, lists of
 * saved addresses, stations or place suggestions, a single address or its detail, a device
 * location, and edit or view mode. Each state is its own subclass, so a `when` over AddressUiState
 * can be exhaustive.
 */
package app.ui.state

import android.location.Location
import com.here.android.mpa.search.AutoSuggestPlace
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Station

sealed class AddressUiState {

    class Error(val message: String?) : AddressUiState()

    class NoConnection : AddressUiState()

    class Timeout : AddressUiState()

    class ParsingError : AddressUiState()

    class Loading : AddressUiState()

    class Empty : AddressUiState()

    class Reset : AddressUiState()

    /**
     * editMode defaults to false, so a list is read-only unless the caller asks for edit mode.
     */
    class SavedAddressList(val addresses: List<GenericAddress>, val editMode: Boolean = false) : AddressUiState()

    class EditableAddressList(val addresses: List<GenericAddress>, val editMode: Boolean = false) : AddressUiState()

    class StationList(val stations: List<Station>) : AddressUiState()

    class PlaceSuggestions(val addresses: List<AutoSuggestPlace>) : AddressUiState()

    class StationsAndPlaces(val stations: List<Station>, val addresses: List<AutoSuggestPlace>) : AddressUiState()

    class AddressDetail(val address: GenericAddress, val editMode: Boolean) : AddressUiState()

    class EditMode(val editing: Boolean = false) : AddressUiState()

    class ViewMode(val editing: Boolean = false) : AddressUiState()

    class Located(val location: Location) : AddressUiState()

    class SingleAddress(val address: GenericAddress) : AddressUiState()

    class Started : AddressUiState()

    class Finished : AddressUiState()

    class Cancelled : AddressUiState()

    class Dismissed : AddressUiState()
}
