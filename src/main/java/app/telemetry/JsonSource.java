/*
 * Anything that can render itself as a JSONObject, possibly throwing JSONException.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSource {

    JSONObject toJson() throws JSONException;
}
