/*
 * Sends the user to itinerary help picked by the configured option: an in-app screen, another
 * installed app, a map screen or a web page screen. Whenever the target app cannot be started,
 * openApp falls back to its store listing through openPlayStore.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.util.AppConfiguration
import app.util.startActivity
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.ui.itinerary.ItineraryActivity
import fr.torrolix.catp.ui.itinerary.ItineraryActivityGoogleMap
import fr.torrolix.catp.ui.itinerary.ItineraryActivityWeb
import fr.catp.torrolix.vitalis.R

private fun openPlayStore(activity: Activity, packageName: String) {
    activity.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    )
}

fun openApp(activity: Activity, appPackageName: String) {
    try {
        // A null launch intent means no launchable app has that package id, so the store listing
        // opens instead.
        val intent = activity.packageManager.getLaunchIntentForPackage(appPackageName)
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            openPlayStore(activity, appPackageName)
        }
    } catch (ex: Exception) {
        // Any exception while looking up or starting the app also tries the store listing; when no
        // store app can open it, nothing opens.
        try {
            openPlayStore(activity, appPackageName)
        } catch (storeEx: ActivityNotFoundException) {
        }
    }
}

/**
 * An option outside 0 to 3 matches no branch, so nothing opens. The address goes only to the
 * native and map screens.
 */
fun openItinerary(
    activity: Activity,
    address: GenericAddress? = null
) {
    // Configured itinerary mode: 0 native screen, 1 external app, 2 Google Maps, 3 web page
    when (AppConfiguration.itineraryOption) {
        0 -> ItineraryActivity.newIntent(context = activity, address = address).startActivity(
            activity
        )

        1 -> openApp(
            activity,
            activity.getString(R.string.id_app_modalis)
        )

        2 -> ItineraryActivityGoogleMap.createIntent(
                context = activity,
                address = address
            ).startActivity(
            activity
        )

        3 -> ItineraryActivityWeb.createIntent(
                context = activity,
                url = "https://plan.transport.example/fr/"
            ).startActivity(
            activity
        )
    }
}
