/*
 * Report that adds the timezone id to the base JSON, storing a null id as empty so that toJson
 * leaves the key out rather than writing an empty value.
 */
package app.telemetry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimezoneFrame extends BaseReport {
    public final String timezone;

    public TimezoneFrame(String timezoneId) {
        this.timezone = (timezoneId != null) ? timezoneId : "";
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (!TextUtils.isEmpty(timezone)) {
            json.put("fl.timezone.value", timezone);
        }
        return json;
    }
}
