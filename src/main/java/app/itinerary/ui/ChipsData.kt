/*
 * Holds a filter chip's text and an optional bitmap.
 */
package app.itinerary.ui

import android.graphics.Bitmap

data class ChipsData(val filterText: String, val filterBitmap: Bitmap?)
