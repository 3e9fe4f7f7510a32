/*
 * Map view contract that is also the map-ready callback, offering camera control, a camera
 * position held as an Int, and address display.
 */
package shop

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

interface MapScreen : OnMapReadyCallback {

    fun setCameraPosition(mapPosition: Int)

    fun getCameraPosition(): Int

    fun showAddressNow()

    fun clearMap()

    fun moveCamera(latLng: LatLng?, zoomLevel: Float)

    fun showAddress(address: String?)

    fun getCameraTarget(): LatLng?

    fun getZoom(): Float
}
