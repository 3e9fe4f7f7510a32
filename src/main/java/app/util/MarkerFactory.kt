/*
 * Builds map markers and their bitmaps for points of interest and stations, and converts map and
 * raw data into app models. createPoiMarker and createStationMarker write category id, category
 * key and object id into the marker description, then pass an icon key and a count to
 * createMarker. resolveIcon then chooses either a static icon or a count badge from
 * buildCountIcon, and toMarkerProperties later splits the description back apart. The bitmap
 * helpers convert drawables, tint them and pad them, and the lazy images take their padding from
 * defaultIcon when they are first used.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.maps.android.ui.IconGenerator

import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.Image
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.search.AutoSuggestPlace

import app.ui.binding2.MarkerBicyclerBinding

import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.Station
import fr.catp.torrolix.vitalis.R

/**
 * Resolved once, when this file's top-level values are first initialised; every inflation and
 * resource lookup below uses it.
 */
val appContext = ScoopApplication.getInstance()

val dayIconResIds: Map<String, Int> = mapOf<String, Int>(
    "around_label_lines" to R.drawable.around_label_lines,
    "around_label_stop" to R.drawable.around_label_stop,
    "around_filter_seller" to R.drawable.around_filter_seller,
    "around_filter_railway_station" to R.drawable.around_filter_railway_station,
    "around_filter_parking_car" to R.drawable.around_filter_parking_car,
    "around_filter_parking_bike" to R.drawable.around_filter_parking_bike,
    "around_filter_bike_rent" to R.drawable.around_filter_bike_rent,
    "around_filter_share_car" to R.drawable.around_filter_share_car
)

/**
 * Uses the same keys as dayIconResIds, each mapped to its night variant.
 */
val nightIconResIds: Map<String, Int> = mapOf<String, Int>(
    "around_label_lines" to R.drawable.around_label_lines_night,
    "around_label_stop" to R.drawable.around_label_stop_night,
    "around_filter_seller" to R.drawable.around_filter_seller_night,
    "around_filter_railway_station" to R.drawable.around_filter_railway_station_night,
    "around_filter_parking_car" to R.drawable.around_filter_parking_car_night,
    "around_filter_parking_bike" to R.drawable.around_filter_parking_bike_night,
    "around_filter_bike_rent" to R.drawable.around_filter_bike_rent_night,
    "around_filter_share_car" to R.drawable.around_filter_share_car_night
)

/**
 * Starts empty; setMarkerIcon looks up an address type here and falls back to the stop icon when
 * no label is found.
 */
val categoryLabels: MutableMap<String, String> = mutableMapOf<String, String>()

/**
 * The stop key maps to "-1", the same id that createStationMarker writes at the front of a station
 * marker's description.
 */
val categoryCodes: Map<String, String> = mapOf<String, String>(
    "around_label_lines" to "-2",
    "around_label_stop" to "-1",
    "around_filter_seller" to "1",
    "around_filter_railway_station" to "2",
    "around_filter_parking_car" to "3",
    "around_filter_parking_bike" to "4",
    "around_filter_bike_rent" to "5",
    "around_filter_share_car" to "6"
)

/**
 * Nullable; its intrinsic size sets the transparent padding of positionImage and defaultImage, and
 * when it is null both are used unpadded.
 */
val defaultIcon = ResourcesCompat.getDrawable(
    appContext.getResources(),
    R.drawable.marker_around_view_icon_scoop,
    null
)

private val bitmapCache = hashMapOf<Int?, Bitmap?>()

private val iconCache = LruCache<String, LruCache<Int, Bitmap?>>(2)

/**
 * Built on first access; for example, a defaultIcon 48 px high adds 24 transparent pixels below
 * the position bitmap.
 */
val positionImage: Image by lazy {
    val positionBitmap = ResourcesCompat.getDrawable(appContext.getResources(),
        R.drawable.poi_position_1,
        null)!!.drawableToBitmap()
    if (defaultIcon == null) {
        positionBitmap.toImage()
    } else {
        positionBitmap.padBitmap(bottom = defaultIcon.getIntrinsicHeight() / 2).toImage()
    }
}

/**
 * Tinted black, then padded on the left and at the bottom by half of defaultIcon's width and
 * height.
 */
val defaultImage: Image by lazy {
    val defaultImageBitmap = ResourcesCompat.getDrawable(appContext.getResources(),
        R.drawable.ic_marker,
        null)!!.drawableToBitmap().tintBitmap(ContextCompat.getColor(appContext,
        R.color.black))
    if (defaultIcon == null) {
        defaultImageBitmap.toImage()
    } else {
        defaultImageBitmap.padBitmap(left = defaultIcon.getIntrinsicWidth() / 2,
            bottom = defaultIcon.getIntrinsicHeight() / 2).toImage()
    }
}

fun Bitmap.toImage(): Image {
    val image = Image()
    image.setBitmap(this)
    return image
}

/**
 * Returns a new, larger bitmap with the receiver drawn at (left, top), and leaves the receiver
 * unchanged; a 40×40 bitmap with bottom = 24 becomes 40×64, with a transparent strip below it.
 */
private fun Bitmap.padBitmap(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
): Bitmap {
    val newBitmap = Bitmap.createBitmap(
        this.width + left + right,
        this.height + top + bottom,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(newBitmap)
    // Alpha 0 keeps the padding fully transparent.
    canvas.drawARGB(0, 255, 255, 255)
    canvas.drawBitmap(this, left.toFloat(), top.toFloat(), null)
    return newBitmap
}

/**
 * Returns a mutable ARGB_8888 bitmap in every case: a copy for a BitmapDrawable that has a bitmap,
 * otherwise a fresh rendering at the intrinsic size.
 */
fun Drawable.drawableToBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        if (this.getBitmap() != null) {
            return this.getBitmap().copy(Bitmap.Config.ARGB_8888, true)
        }
    }

    // Drawables with no positive intrinsic size, such as plain colours, are rendered into a 1×1
    // bitmap.
    val bitmap = if (this.getIntrinsicWidth() <= 0 || this.getIntrinsicHeight() <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(
            this.getIntrinsicWidth(),
            this.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        )
    }

    val canvas = Canvas(bitmap)
    // Changes the drawable's own bounds to fill the canvas.
    this.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
    this.draw(canvas)
    return bitmap
}

/**
 * Draws the bitmap onto itself through an SRC_ATOP colour filter, so every visible pixel takes the
 * given colour and transparency is kept. A mutable receiver is changed in place and returned; an
 * immutable one is copied first.
 */
fun Bitmap.tintBitmap(color: Int): Bitmap {
    var resultBitmap = this
    if (!resultBitmap.isMutable) {
        resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    val paint = Paint()
    paint.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    val canvas = Canvas(resultBitmap)
    canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, paint)
    return resultBitmap
}

/**
 * A count of -1 looks up a static icon in MapIcons.aroundIcons by key and ignores bitmap. Any
 * other count builds a badge over bitmap: 5 shows "5", and 0 shows only the background.
 */
fun resolveIcon(poiCategoryIcon: String?, bicycleRemaining: Int, bitmap: Bitmap?): Bitmap? {
    return if (bicycleRemaining == -1) {
        MapIcons.getAroundIcons()[poiCategoryIcon]
    } else {
        buildCountIcon(poiCategoryIcon, bicycleRemaining, bitmap)
    }
}

/**
 * Returns null when no icon bitmap is resolved, so callers must handle a marker that is never
 * created. The description is stored as given and is parsed later by toMarkerProperties.
 */
fun createMarker(
    poiCategoryIcon: String?,
    latitude: Double,
    longitude: Double,
    title: String?,
    description: String?,
    bicycleRemaining: Int,
    bitmap: Bitmap?
): MapMarker? {
    val markerImage = Image()
    val iconBitmap = resolveIcon(poiCategoryIcon, bicycleRemaining, bitmap)

    if (iconBitmap != null) {
        markerImage.setBitmap(iconBitmap)
        val marker = MapMarker(GeoCoordinate(latitude, longitude), markerImage)
        marker.setTitle(title)
        marker.setDescription(description)
        return marker
    }

    return null
}

// The description holds "categoryId\categoryLabel\id"
fun MapMarker.toMarkerProperties(): MarkerProperties? {
    // For "3\parking\42" this yields categoryId "3", categoryLabel "parking" and id "42"; any
    // fields after the second are joined back into id without separators. A description with no
    // backslash has no second field, and reading data[1] then throws.
    val description = this.getDescription()
    if (description == null) {
        return null
    } else {
        val data = description.split("\\")
        val sb = StringBuilder()
        for (index in 2 until data.size) {
            sb.append(data[index])
        }

        return MarkerProperties(data[0], data[1], sb.toString())
    }
}

fun createPoiMarker(poi: Poi, poiCategory: PoiCategory): MapMarker? {
    // Missing metadata counts as 0 available, which still builds a count badge but hides its
    // number.
    val availability = poi.getMetadata()?.getAvailability()?.available ?: 0

    // The category code fills the middle field of the description.
    val markerId = poiCategory.getId() + "\\" + poiCategory.getCode() + "\\" + poi.getId()
    return createMarker(poiCategory.getCode(),
        poi.getLatitude(),
        poi.getLongitude(),
        poi.getName(),
        markerId,
        availability,
        poiCategory.getIcon())
}

fun createStationMarker(station: Station): MapMarker? {
    // Uses the stop category id and key from categoryCodes with a count of -1, so the static stop
    // icon is chosen and no bitmap is needed.
    val markerId = "-1\\" + "around_label_stop" + "\\" + station.stopId
    return createMarker("around_label_stop",
        station.latitude,
        station.longitude,
        station.name,
        markerId,
        -1,
        null)
}

/**
 * Requires a non-null position, or the !! throws; the vicinity is stored apart from the title.
 */
fun AutoSuggestPlace.toGenericAddress(): GenericAddress {
    val genericAddress: GenericAddress = GenericAddress(
        "",
        this.getTitle(),
        this.getPosition()!!.getLatitude(),
        this.getPosition()!!.getLongitude(),
        "here_address"
    )
    genericAddress.hereVicinity = this.getVicinity()
    return genericAddress
}

/**
 * Reads the list as alternating latitude and longitude; [48.1, 2.3, 48.2, 2.4] gives two points,
 * and an odd trailing value is dropped.
 */
fun List<Double>.toGeoCoordinates(): MutableList<GeoCoordinate?> {
    val points = arrayListOf<GeoCoordinate?>()
    var latitude: Double? = null
    for (value in this) {
        if (latitude != null) {
            points.add(GeoCoordinate(latitude, value))
            latitude = null
        } else {
            latitude = value
        }
    }
    return points
}

/**
 * Inflates the badge layout, fills it in and has IconGenerator render the view to a bitmap. A null
 * background leaves the image empty, and a count of 0 or less hides the number.
 */
private fun buildCountIcon(
    poiCategoryIcon: String?,
    bicycleRemaining: Int,
    bitmap: Bitmap?
): Bitmap? {
    val view = MarkerBicyclerBinding.inflate(LayoutInflater.from(appContext))
    view.backgroundImage.setImageBitmap(bitmap)
    if (bicycleRemaining > 0) {
        view.countText.setText(bicycleRemaining.toString())
    } else {
        view.countText.hide()
    }

    val generator = IconGenerator(appContext)
    generator.setContentView(view.getRoot())
    // Removes IconGenerator's default frame so that only the inflated view is drawn.
    generator.setBackground(null)
    val clusterIcon = generator.makeIcon()
    return clusterIcon
}
