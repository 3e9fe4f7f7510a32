/*
 * Adds product helpers. The limit check returns true whenever maxOwned or qtyOwned is missing. The
 * error helper reports to the logger and to Crashlytics with the product's id and counts.
 */
package app.ticket.util

import fr.torrolix.ticket.common.model.products.Product
import logging.Logger

fun Product.isOverOwnedLimit() : Boolean{
    return try {
        maxOwned == null || qtyOwned == null || maxOwned!! > qtyOwned!!
    } catch (e : NumberFormatException){
        logProductError(e)
        true
    }
}

fun Product.logProductError(e : Exception) {
    Logger.logException(e)
    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        .log("productId = $productId | maxOwned = $maxOwned | qtyOwned = $qtyOwned")
    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        .recordException(e)
}
