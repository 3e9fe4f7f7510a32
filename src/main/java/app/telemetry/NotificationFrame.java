/*
 * Holds a notification key and an enabled flag, and adds both to the JSON that BaseReport.toJson
 * builds.
 */
package app.telemetry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class NotificationFrame extends BaseReport {

    public final String notificationKey;

    public final boolean notificationEnabled;

    public NotificationFrame(String key, boolean enabled) {

        notificationKey = key;
        notificationEnabled = enabled;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();

        // A null or empty key is left out of the JSON, but the enabled flag below is always
        // written.
        if (!TextUtils.isEmpty(notificationKey)) {

            json.put("fl.notification.key", notificationKey);
        }

        json.put("fl.notification.enabled", notificationEnabled);

        return json;
    }
}
