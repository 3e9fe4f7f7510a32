/*
 * Turns each location snapshot notification into a LocationEvent, hands it to p_2.awb().awc, and
 * logs the snapshot.
 */
package app.telemetry;

import android.util.Log;

import com.flurry.sdk.p_2;

/**
* Class that observes changes made to a location provider.
*/
public final class LocationObserver implements FrameObserver {
    @Override
    public final void onNotify(final Object data) {
        // The data must be a LocationSnapshot; any other type throws ClassCastException here.
        LocationSnapshot snapshot = (LocationSnapshot) data;

        LocationData sessionLocationData = new LocationData(snapshot.sequence,
                snapshot.locationEnabled, snapshot.locationPermitted, snapshot.location);

        // Post as an event
        LocationEvent event = new LocationEvent(sessionLocationData);
        p_2.awb().awc(event);

        // Logs at INFO with the snapshot's string form appended.
        Logger.debugLog(Log.INFO, "LocationObserver",
                "LocationProvider".concat(String.valueOf(snapshot)));
    }
}
