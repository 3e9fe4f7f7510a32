/*
 * Report that always writes fl.background.enabled as true, plus the version string given at
 * construction, on top of the base report's JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries metrics to be sent with session information.
 */
public final class BackgroundFrame extends BaseReport {
    public final boolean backgroundEnabled;
    public final String versionCode;

    public BackgroundFrame(String version) {
        // Fixed to true; no constructor argument can change it.
        this.backgroundEnabled = true;
        this.versionCode = version;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.background.enabled", backgroundEnabled);
        json.put("fl.sdk.version.code", versionCode);
        return json;
    }
}
