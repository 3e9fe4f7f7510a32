/*
 * Maps HereLine mode strings to a TransportType and gives each transport type a display label.
 */
package fr.torrolix.catp.repo.model

import android.content.Context

import fr.catp.torrolix.vitalis.R

fun TransportType.toLabel(context: Context) =
    when (this) {
        TransportType.TRAM -> TransportType.TRAM.label
        TransportType.TRAIN -> TransportType.TRAIN.label
        // Only buses take their label from Android string resources, so only this branch uses the
        // context.
        TransportType.BUS -> context.getString(R.string.itineraires_3_label_line)
    }

/**
 * A null or unlisted type falls through to the else branch and becomes BUS.
 */
fun HereLine.toTransportType() =
    when (type) {
        "railLight", "railMetro" -> TransportType.TRAM
        "trainRegional",
        "railMetroRegional",
        "trainHighSpeed",
        "monoRail",
        "trainIntercity",
        "railRegional" -> TransportType.TRAIN
        else -> TransportType.BUS
    }
