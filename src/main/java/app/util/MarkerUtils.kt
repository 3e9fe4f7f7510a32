/*
 * Fills search-result rows for a GenericAddress with a distance from a reference point, an icon
 * and a type label. The distance comes from haversineKm scaled to metres and then passed through
 * formatDistance; icons come from resolveIcon with a count of -1, keyed through categoryLabels.
 */
package app.util

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import fr.torrolix.catp.repo.model.GenericAddress
import fr.catp.torrolix.vitalis.R

/**
 * Null gives "0m". From 1000 upward it shows kilometres with one decimal, so 1530.0 gives "1.5
 * km"; below that the metres are truncated, so 999.9 gives "999 m". The default locale sets the
 * decimal separator.
 */
fun Double?.formatDistance(): String {
    if (this != null && this >= 1000) {
        return String.format("%.1f km", this / 1000)
    }

    if (this == null) {
        return "0m"
    }

    return String.format("%d m",
        this.toInt())
}

fun TextView.setDistanceText(address: GenericAddress, referenceLatitude: Double, referenceLongitude: Double) {
    val distance = haversineMeters(address.latitude, address.longitude, referenceLatitude, referenceLongitude)
    this.setText("${distance.formatDistance()} - ")
}

fun ImageView.setMarkerIcon(address: GenericAddress) {
    // Addresses of this kind get a fixed marker drawable tinted by multiply; all others get a
    // category icon.
    if (address.isHereAddress) {
        this.setImageResource(R.drawable.ic_marker)
        this.setVisibility(View.VISIBLE)
        this.setColorFilter(ContextCompat.getColor(this.getContext(),
            R.color.scoop_c4),
            PorterDuff.Mode.MULTIPLY)
    } else {
        val label = categoryLabels.get(address.type)
        if (label != null) {
            // Clears any tint left from an earlier address before the category icon is set.
            this.setColorFilter(null)

            this.setImageBitmap(resolveIcon(label, -1, null))
            this.setVisibility(View.VISIBLE)
        } else {
            // Types with no entry in categoryLabels show the stop icon.
            this.setImageBitmap(resolveIcon("around_label_stop", -1, null))
            this.setVisibility(View.VISIBLE)
        }
    }
}

fun TextView.setResultLabel(address: GenericAddress) {
    // The checks run in order and the first true flag wins; when no flag is set, this default
    // stays.
    var labelRes = R.string.resultat_recherche_label_type2

    if (address.isStation) {
        labelRes = R.string.resultat_recherche_label_type1
    } else if (address.isHereAddress) {
        labelRes = R.string.resultat_recherche_label_type2
    } else if (address.isSeller) {
        labelRes = R.string.resultat_recherche_label_type3
    } else if (address.isRailwayStation) {
        labelRes = R.string.resultat_recherche_label_type4
    } else if (address.isCarParking) {
        labelRes = R.string.resultat_recherche_label_type5
    } else if (address.isCarShare) {
        labelRes = R.string.resultat_recherche_label_type6

    } else if (address.isBikeParking) {
        labelRes = R.string.resultat_recherche_label_type7
    } else if (address.isBikeRent) {
        labelRes = R.string.resultat_recherche_label_type8
    }
    this.setText(labelRes)
}

// Great-circle distance (spherical law of cosines), Earth radius in km
fun haversineKm(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    // dLat and dLat2 hold lat1 and lat2 in radians, and dLon is the longitude difference in
    // radians; identical points give acos(1) = 0 km.
    val dLat = lat1 * (Math.PI / 180)
    val dLat2 = lat2 * (Math.PI / 180)
    val dLon = long2 * (Math.PI / 180) - long1 * (Math.PI / 180)
    return 6371.01 * Math.acos(
        Math.sin(dLat) * Math.sin(dLat2) +
                Math.cos(dLat) * Math.cos(dLat2) * Math.cos(dLon)
    )
}

fun haversineMeters(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    return haversineKm(lat1, long1, lat2, long2) * 1000
}
