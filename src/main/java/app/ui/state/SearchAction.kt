/*
 * Defines the actions the search tabs post to their translator, each subclass carrying only the
 * data its action needs. They are plain classes rather than data classes or objects, so every
 * posted instance is distinct and compares by identity.
 */
package app.ui.state

import androidx.fragment.app.FragmentActivity
import fr.torrolix.catp.repo.model.GenericAddress

sealed class SearchAction {

    /**
     * With all flags defaulting to false, SetModes() describes a plain search over every kind of
     * address that is not in edit or favorite mode.
     */
    class SetModes(
        val stationsOnly: Boolean = false,
        val editMode: Boolean = false,
        val favoriteMode: Boolean = false
    ) : SearchAction()

    class LoadHistory : SearchAction()

    class EnterEditMode : SearchAction()

    class LoadFavorites : SearchAction()

    class SetQuery(val query: String) : SearchAction()

    /**
     * Holds a reference to the activity, which the handler needs to open its pick-address flow.
     */
    class OpenPicker(val activity: FragmentActivity) : SearchAction()

    class SelectStation(val station: GenericAddress) : SearchAction()

    /**
     * A null query is the default, as FavoritesTab and HistoryTab pass only the address.
     */
    class SelectAddress(val address: GenericAddress, val query: String? = null) : SearchAction()

    class SelectAddressQuery(val address: GenericAddress, val query: String? = null) : SearchAction()

    class Close : SearchAction()

    class Load : SearchAction()

    class ShowAddress(val address: GenericAddress) : SearchAction()

    class OpenActivity(val activity: FragmentActivity) : SearchAction()

    class OpenPickerStation(val activity: FragmentActivity, val nearestStation: Boolean) : SearchAction()

    class ClearFavorites : SearchAction()

    class ClearHistory : SearchAction()
}
