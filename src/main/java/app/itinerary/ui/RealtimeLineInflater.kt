/*
 * Function object that inflates one departure row binding, handed to the nested departures list in
 * the station popup.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.RealtimeLineBinding as ViewRealtimeForLineBinding

object RealtimeLineInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewRealtimeForLineBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): ViewRealtimeForLineBinding =
        ViewRealtimeForLineBinding.inflate(inflater, container, attach)
}
