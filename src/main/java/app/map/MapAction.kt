/*
 * These are the commands and events that map screens post through addAction, and each subclass
 * carries only the data its case needs. Most cases hold read-only constructor values.
 * TimeSelection, ShowMessage and ActivityHolder instead expose mutable nullable fields that are
 * filled in after construction. Because the class is sealed, a when over MapAction can cover every
 * case without an else branch.
 */
package app.map

import androidx.fragment.app.FragmentActivity

import com.here.android.mpa.mapping.Map

import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.Station

sealed class MapAction {

    class Clear : MapAction()

    class Refresh : MapAction()

    class Pause : MapAction()

    class ShowCategories(val poiCategories: List<PoiCategory>) : MapAction()

    class SelectCategory(val poiCategory: String) : MapAction()

    class HighlightCategory(val poiCategory: String) : MapAction()

    class SelectStop(val stopId: String) : MapAction()

    class ShowAddress(val address: GenericAddress) : MapAction()

    class Hide : MapAction()

    class SelectPoi(val poiId: Int) : MapAction()

    /**
     * The address defaults to null, so SetAddress() with no argument carries no address.
     */
    class SetAddress(val address: GenericAddress? = null) : MapAction()

    class RouteRequest(
        val depart: GenericAddress,
        val des: GenericAddress,
        val timeInSecond: Long,
        val departTime: Boolean
    ) : MapAction()

    class TimeSelection : MapAction() {
        var label: String? = null
        var timeType: TripTimeType? = null
    }

    class ShowDestination(val address: GenericAddress) : MapAction()

    /**
     * Holds a strong reference to the activity, so a pending Animate keeps that activity reachable
     * until it is dropped.
     */
    class Animate(val activity: FragmentActivity, val animation: Map.Animation) : MapAction()

    class ShowStation(val station: Station) : MapAction()

    class SelectStation(val station: Station) : MapAction()

    class Cancel : MapAction()

    class Recenter : MapAction()

    class ShowFilters(val poiCategories: List<PoiCategory>) : MapAction()

    class ShowMessage : MapAction() {
        var message: String? = null
    }

    class Close : MapAction()

    class Back : MapAction()

    /**
     * The activity starts as null and must be assigned before a receiver can use it.
     */
    class ActivityHolder : MapAction() {
        var activity: FragmentActivity? = null
    }

    class ShowActivity(val activity: FragmentActivity) : MapAction()

    class LocationRequested : MapAction()

    class ShowCategory(val label: String) : MapAction()
}
