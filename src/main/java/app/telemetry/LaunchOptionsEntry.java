/*
 * Report entry for one launch option key and its list of string values, serialized on top of the
 * base report's JSON object.
 */
package app.telemetry;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Struct" representation of {@link FrameEventType#LAUNCH_OPTIONS}.
 */
public final class LaunchOptionsEntry extends BaseReport {
    public final String key;
    public final List<String> values;

    public LaunchOptionsEntry(String key, List<String> values) {
        this.key = key;
        this.values = values;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject v = super.toJson();
        JSONArray valuesArray = new JSONArray();
        // Values are copied in list order into a JSONArray; a null list throws
        // NullPointerException, while an empty list gives an empty array.
        for (String value : this.values) {
            valuesArray.put(value);
        }

        v.put("fl.launch.options.key", this.key);
        v.put("fl.launch.options.values", valuesArray);
        return v;
    }
}
