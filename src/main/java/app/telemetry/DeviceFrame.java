/*
 * Report that copies a map of device properties at construction and writes it under one key as a
 * nested JSON object built by JsonUtils.mapToJson.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries device properties.
 */
public final class DeviceFrame extends BaseReport {
    @NonNull
    public final Map<String, String> deviceProperties;

    public DeviceFrame(@NonNull Map<String, String> deviceProperties) {
        // Because of the copy, later changes to the caller's map do not alter what this frame
        // sends.
        this.deviceProperties = new HashMap<>(deviceProperties);
    }

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.device.properties", JsonUtils.mapToJson(deviceProperties));
        return json;
    }
}
