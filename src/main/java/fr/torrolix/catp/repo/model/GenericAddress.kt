/*
 * Models any place the user treats as an address, built from history entries, saved addresses,
 * stations or raw values, and turned back into a Station with toStation. The type string is fixed
 * at construction and drives the is-flags, each computed once when the instance is created.
 * Parcelize writes only primary constructor properties, so hereVicinity is not kept across a
 * parcel round trip.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcelable

import entity.AddressHistoryEntry
import db.SavedAddress

import kotlinx.parcelize.Parcelize

import app.region.Department

/**
 * A generic entity that is perceived by the user as an address and that can be
 * converted to a [Station].
 */
@Parcelize
class GenericAddress(
    val stopId: String,
    var stopDepartmentCode: String, // var and not only val: use actual data if available
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val type: String,
) : Parcelable {
    //region Constructors
    constructor(
        stopId: String,
        name: String,
        latitude: Double,
        longitude: Double,
        type: String,
    ) : this(
        stopId, Department.UNKNOWN.code, name, latitude, longitude, type
    )

    /**
     * Copies every column from a history row, including the stored department code.
     */
    constructor(dbAddress: AddressHistoryEntry)
            : this(
        dbAddress.stopId,
        dbAddress.stopDepartmentCode,
        dbAddress.name,
        dbAddress.latitude,
        dbAddress.longitude,
        dbAddress.type
    )

    constructor(dbAddress: SavedAddress)
            : this(
        dbAddress.stopId,
        dbAddress.stopDepartmentCode,
        dbAddress.name,
        dbAddress.latitude,
        dbAddress.longitude,
        dbAddress.type
    )

    /**
     * A station always gets the stop type, so isStation is true. Its department code is filled in
     * the body because the delegated constructor first sets the unknown code.
     */
    constructor(dbAddress: Station)
            : this(
        dbAddress.stopId,
        dbAddress.name,
        dbAddress.latitude,
        dbAddress.longitude,
        "around_label_stop"
    ) {
        // Falls back to the unknown code when the station has none, which keeps the property
        // non-null.
        stopDepartmentCode = dbAddress.stopDepartmentCode ?: Department.UNKNOWN.code
    }
    //endregion

    var hereVicinity: String? = null

    // Shortcuts related to the #type property
    val isStation = type.contentEquals("around_label_stop")
    val isHereAddress = type.contentEquals("here_address")
    val isSeller = type.contentEquals("around_filter_seller")
    val isRailwayStation = type.contentEquals("around_filter_railway_station")
    val isCarParking = type.contentEquals("around_filter_parking_car")
    val isBikeParking = type.contentEquals("around_filter_parking_bike")
    val isBikeRent = type.contentEquals("around_filter_bike_rent")
    val isCarShare = type.contentEquals("around_filter_share_car")

    /**
     * Copies the department code after construction, since the Station constructor used here takes
     * only the id, name and coordinates.
     */
    fun toStation() = Station(stopId, name, latitude, longitude).apply {
        stopDepartmentCode = this@GenericAddress.stopDepartmentCode
    }

    companion object {
        const val TYPE_ADDRESS_SUGGESTION = "fr.torrolix.type-address-suggestion"
    }
}
