/*
 * Wraps the generated binding's inflate call in a function object, so the station popup panel can
 * be passed wherever an inflater function is expected.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.StationDetailsPanelBinding as PopupStationDetailsPanelBinding

object PopupPanelInflater : (LayoutInflater, ViewGroup?, Boolean) -> PopupStationDetailsPanelBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): PopupStationDetailsPanelBinding =
        PopupStationDetailsPanelBinding.inflate(inflater, container, attach)
}
