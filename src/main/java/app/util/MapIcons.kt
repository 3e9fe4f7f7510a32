/*
 * Builds map marker bitmaps from layout bindings, each one created lazily on its first read and
 * then kept for the life of the process. Each lazy inflates a layout with contextApp and hands its
 * root view to a fresh MapIconGenerator with the background set to null, and the Bitmap from
 * makeIcon is cached. The public getters only read these lazies. The around map gathers eight of
 * them under string keys, so reading it forces every one of those icons to be built. Kotlin's
 * default lazy is synchronized, so concurrent first reads still build each bitmap only once.
 */
package app.util

import android.graphics.Bitmap
import android.view.LayoutInflater
import app.util.appContext as contextApp
import com.google.maps.android.ui.IconGenerator as MapIconGenerator
import app.ui.binding2.MarkerBusLinesBinding
import app.ui.binding2.MarkerParkBicycleBinding
import app.ui.binding2.MarkerYeloMobileBinding
import app.ui.binding2.ParkMarkerBinding
import app.ui.binding2.SaleMarkerBinding
import app.ui.binding2.SncfMarkerBinding
import app.ui.binding2.StopMarkerBinding
import fr.catp.torrolix.vitalis.R

object MapIcons {
    /**
     * Nothing is inflated when the object is created; the first getLabelLinesIcon call does it, so
     * contextApp only has to be usable by then.
     */
    private val labelLinesIcon = lazy<Bitmap> {
        MarkerBusLinesBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            // Every icon in this object follows the same order: set the view, set the background
            // to null, then generate.
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val labelStopIcon = lazy<Bitmap> {
        StopMarkerBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val sellerFilterIcon = lazy<Bitmap> {
        SaleMarkerBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val railwayStationFilterIcon = lazy<Bitmap> {
        SncfMarkerBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val parkingCarFilterIcon = lazy<Bitmap> {
        ParkMarkerBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val parkingBikeFilterIcon = lazy<Bitmap> {
        MarkerParkBicycleBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val shareCarFilterIcon = lazy<Bitmap> {
        // The share-car icon renders this layout exactly as inflated.
        MarkerYeloMobileBinding.inflate(LayoutInflater.from(contextApp)).run {
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    private val bikeRentFilterIcon = lazy<Bitmap> {
        MarkerYeloMobileBinding.inflate(LayoutInflater.from(contextApp)).run {
            // This layout is also used for share-car, but it is inflated again here and its
            // background image is swapped before generate. The bike-rent icon differs only in that
            // image, and the cached share-car bitmap is left untouched.
            imBackground.setImageResource(R.drawable.track_stop_bg)
            val iconGenerator = MapIconGenerator(contextApp)
            iconGenerator.setContentView(root)
            iconGenerator.setBackground(null)
            iconGenerator.makeIcon()
        }
    }

    /**
     * The first read builds every listed icon that is not yet cached, and later reads return the
     * same map. A key that is not listed gives null on lookup.
     */
    private val aroundIcons = lazy<Map<String, Bitmap>> {
        mapOf(
            "around_label_lines" to getLabelLinesIcon(),
            "around_label_stop" to getLabelStopIcon(),
            "around_filter_seller" to getSellerFilterIcon(),
            "around_filter_railway_station" to getRailwayStationFilterIcon(),
            "around_filter_parking_car" to getParkingCarFilterIcon(),
            "around_filter_parking_bike" to getParkingBikeFilterIcon(),
            "around_filter_share_car" to getShareCarFilterIcon(),
            "around_filter_bike_rent" to getBikeRentFilterIcon()
        )
    }

    fun getShareCarFilterIcon() = shareCarFilterIcon.value

    fun getBikeRentFilterIcon() = bikeRentFilterIcon.value

    fun getLabelLinesIcon() = labelLinesIcon.value

    fun getRailwayStationFilterIcon() = railwayStationFilterIcon.value

    fun getParkingCarFilterIcon() = parkingCarFilterIcon.value

    fun getParkingBikeFilterIcon() = parkingBikeFilterIcon.value

    fun getSellerFilterIcon() = sellerFilterIcon.value

    fun getLabelStopIcon() = labelStopIcon.value

    /**
     * The other getters build only their own icon, whereas this one builds all eight on its first
     * call.
     */
    fun getAroundIcons() = aroundIcons.value
}
