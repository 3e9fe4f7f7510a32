/*
 * Writes a map from referrer keys to string lists into the BaseReport JSON under fl.referrer.map.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class ReferrerSection2 extends BaseReport {

    public final Map<String, List<String>> referrerMap;

    public ReferrerSection2(Map<String, List<String>> map) {

        // A null map becomes an empty HashMap, so toJson can always iterate over it.
        referrerMap = map == null ? new HashMap<String, List<String>>() : map;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();

        JSONObject mapJson = new JSONObject();

        // Keep only non-empty values, and only keys that have any
        for (Map.Entry<String, List<String>> mapEntry : referrerMap.entrySet()) {

            JSONArray valuesJsonArray = new JSONArray();
            // Each list in the map must be non-null, because it is iterated directly.
            for (String value : mapEntry.getValue()) {
                if (!TextUtils.isEmpty(value)) {
                    valuesJsonArray.put(value);
                }
            }
            // For example, {a: ["", "x"], b: [""]} becomes {a: ["x"]}.
            if (valuesJsonArray.length() > 0) {
                mapJson.put(mapEntry.getKey(), valuesJsonArray);
            }
        }

        // When no key survives, fl.referrer.map is left out rather than written as an empty
        // object.
        if (mapJson.length() > 0) {
            json.put("fl.referrer.map", mapJson);
        }

        return json;
    }
}
