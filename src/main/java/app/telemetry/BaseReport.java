/*
 * Acts as the root of the report payloads: every JSON object starts with fl.frame.version, and
 * subclasses extend it by calling super.toJson first.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport implements JsonSource {
    public int frameVersion = 1;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("fl.frame.version", this.frameVersion);
        return json;
    }
}
