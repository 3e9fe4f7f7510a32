/*
 * BaseReport subclass whose toJson returns the base class's JSON unchanged.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReport extends BaseReport {
    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }
}
