/*
 * Reads build-specific settings from the app resources. When the remote multi-department flag is
 * on, some values come from the user's stored department instead. isBackendConfigured reads
 * RemoteConfig on every call, and the department comes from LocalStorage, so results can change
 * between calls. Every property is a getter, so resources are read again on each access.
 */
package app.util

import app.checkout.flow.RemoteConfig
import app.region.Department
import app.res.getApplicationResources
import com.here.android.mpa.common.GeoCoordinate
import fr.catp.torrolix.vitalis.R
import java.util.TimeZone

/**
 * Contains all build specific configuration.
 */
object AppConfiguration {
    /**
     * Department coordinates are used only in multi-department mode and only when the department
     * is known. The first value of the pair is passed as latitude and the second as longitude. In
     * every other case the resource city latitude and longitude are used.
     */
    val cityCoordinate: GeoCoordinate get() =
        if (isBackendConfigured() && LocalStorage.department.isKnown) {
            val coordinates = LocalStorage.department.coordinates
            GeoCoordinate(coordinates.first, coordinates.second)
        } else {
            GeoCoordinate(cityLatitude, cityLongitude)
        }

    val cityLatitude: Double get() = getApplicationResources().getString(R.string.configuration_city_latitude).toDouble()
    val cityLatitudeMax: Double get() = getApplicationResources().getString(R.string.configuration_city_latitude_max).toDouble()
    val cityLatitudeMin: Double get() = getApplicationResources().getString(R.string.configuration_city_latitude_min).toDouble()
    val cityLongitude: Double get() = getApplicationResources().getString(R.string.configuration_city_longitude).toDouble()
    val cityLongitudeMax: Double get() = getApplicationResources().getString(R.string.configuration_city_longitude_max).toDouble()
    val cityLongitudeMin: Double get() = getApplicationResources().getString(R.string.configuration_city_longitude_min).toDouble()
    val itineraryOption: Int get() = getApplicationResources().getInteger(R.integer.configuration_option_itinerary)
    // Map viewport for place searches: the city's bounds
    val viewportWest: Double get() = cityLongitudeMin
    val viewportSouth: Double get() = cityLatitudeMin
    val viewportEast: Double get() = cityLongitudeMax
    val viewportNorth: Double get() = cityLatitudeMax
    val scoopBaseUrl: String get() = getApplicationResources().getString(R.string.configuration_scoop_base_url)

    /**
     * The department decides the network id only in multi-department mode with a known department.
     * Otherwise the string resource is returned.
     */
    val scoopNetworkId: String get() {
        return if (isBackendConfigured() && LocalStorage.department.isKnown) {
            LocalStorage.department.networkId
        } else {
            getApplicationResources().getString(R.string.configuration_scoop_network_id)
        }
    }

    val sharedPreferencesName: String get() = getApplicationResources().getString(R.string.configuration_shared_preferences)
    val clientBaseUrl: String get() = getApplicationResources().getString(R.string.configuration_client_base_url)
    val cityTimeZone: TimeZone get() = TimeZone.getTimeZone(getApplicationResources().getString(R.string.configuration_city_timezone))
    val isContainsRealtime: Boolean get() = getApplicationResources().getBoolean(R.bool.configuration_is_contains_realtime)
    /**
     * In multi-department mode this is true only for a known TARN department. For example, any
     * other department or an unknown one gives false. In single mode the boolean resource decides.
     */
    val isGtfsRealtimeEnabled: Boolean?
        get() {
            return if (isBackendConfigured()) {
                LocalStorage.department.isKnown &&
                        LocalStorage.department == Department.TARN
            } else {
                getApplicationResources().getBoolean(R.bool.configuration_gtfs_realtime)
            }
        }

    /**
     * Every switch in this object between resource values and department values depends on this
     * flag.
     */
    fun isBackendConfigured() = RemoteConfig.isMultiDepartmentsEnabled

    val isBackendConfigured: Boolean @JvmName("backendConfigured") get() = isBackendConfigured()

    // Plans are fetched again on every request, ignoring the cache
    fun isForced() = getApplicationResources().getBoolean(R.bool.configuration_is_forced)

    fun isPoiEnabled() = getApplicationResources().getBoolean(R.bool.configuration_is_poi_enabled)

    val isPushEnabled: Boolean get() = getApplicationResources().getBoolean(R.bool.configuration_push_enabled)
    /**
     * In multi-department mode, tickets follow whether the department has a numeric id, and the
     * resource flag is ignored.
     */
    val isTicketEnabled: Boolean
        get() = if (isBackendConfigured()) {
            LocalStorage.department.hasNumericId
        } else {
            getApplicationResources().getBoolean(R.bool.configuration_ticket_enabled)
        }
    val isVoucherEnabled: Boolean get() = getApplicationResources().getBoolean(R.bool.configuration_is_voucher_enabled)
    /**
     * A fixed value, not read from resources.
     */
    val defaultZoom: Double get() = 15.0
}
