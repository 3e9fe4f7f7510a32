/*
 * The map behind the ticket screens' map panel: it hands the MapView's map to its screen, knows
 * the stops of the network (those of the current order's network configuration, by stop id) and
 * the device's last known position. The map itself (Google Maps) is a stand-in that draws nothing.
 */
package app.checkout.flow

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.res.App
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import fr.torrolix.ticket.common.model.origindestination.ODStation
import io.reactivex.disposables.CompositeDisposable
import shop.MapScreen

object MapHelper {
    private const val DEFAULT_ZOOM = 14f

    private var screen: MapScreen? = null

    fun initMapServices(screen: MapScreen) {
        this.screen = screen
    }

    fun bindMapView(mapView: MapView, callback: OnMapReadyCallback, disposables: CompositeDisposable) {
        mapView.getMapAsync(callback)
    }

    /** Clears the map and, when the screen has no camera target yet, centres it on the device. */
    fun refreshMap(screen: MapScreen, map: GoogleMap?) {
        map?.clear()
        if (screen.getCameraTarget() == null) {
            screen.moveCamera(getLastLocation(), DEFAULT_ZOOM)
        }
    }

    fun getStops(): Map<String, ODStation> =
        CurrentOrder.stations.orEmpty().associateBy { it.stopId }

    /** The most recent position any enabled provider knows, or 0,0 without one (or without permission). */
    fun getLastLocation(): LatLng {
        val manager = App.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location: Location? = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        return location?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0)
    }

    fun reset() {
        screen?.clearMap()
        screen = null
    }
}
