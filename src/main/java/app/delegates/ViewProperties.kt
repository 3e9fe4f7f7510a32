/*
 * Builds an InvalidatingProperty that calls invalidate() on this View on change.
 */
package app.delegates

import android.view.View

fun <T> View.invalidatingProperty(defaultValue: T) =
    InvalidatingProperty<T>(defaultValue) { invalidate() }
