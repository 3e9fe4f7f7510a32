/*
 * Payload of the LOCATION frame: the snapshot's sequence, flags and, when known, the location.
 */
package app.telemetry;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationData extends BaseReport {
    public final int sequence;
    public final boolean enabled;
    public final boolean permitted;
    public final Location location;

    public LocationData(int sequence, boolean enabled, boolean permitted, Location location) {
        this.sequence = sequence;
        this.enabled = enabled;
        this.permitted = permitted;
        this.location = location;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.location.sequence", sequence);
        json.put("fl.location.enabled", enabled);
        json.put("fl.location.permitted", permitted);
        if (location != null) {
            json.put("fl.location.latitude", location.getLatitude());
            json.put("fl.location.longitude", location.getLongitude());
            json.put("fl.location.accuracy", location.getAccuracy());
            json.put("fl.location.time", location.getTime());
        }
        return json;
    }
}
