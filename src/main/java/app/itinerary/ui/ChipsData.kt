/*
 * Holds a filter chip's text and an optional bitmap.
 */
package app.itinerary.ui

import android.graphics.Bitmap

data class ChipsData(val filter_text: String, val filter_bitmap: Bitmap?)
