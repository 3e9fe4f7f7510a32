/*
 * A stop of the network as the feed backend describes it, with its coordinates and, when known,
 * the code of the department it belongs to.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Station(
    val stopId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    var stopDepartmentCode: String? = null
) : Parcelable
