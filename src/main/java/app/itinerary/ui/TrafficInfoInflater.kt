/*
 * Function object that inflates one traffic notice row binding, used together with
 * TrafficInfoBinder for each matching notice.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.TrafficInfoForLineBinding as ViewInfoTrafficForLineBinding

object TrafficInfoInflater : (LayoutInflater, ViewGroup?, Boolean) -> ViewInfoTrafficForLineBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): ViewInfoTrafficForLineBinding =
            ViewInfoTrafficForLineBinding.inflate(inflater, container, attach)
}
