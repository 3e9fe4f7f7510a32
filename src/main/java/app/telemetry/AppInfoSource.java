/*
 * Payload of the APP_INFO frame: the resolved version name, the override, the version code and
 * the package name.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoSource extends BaseReport {
    public final String versionName;
    public final String versionOverride;
    public final String versionCode;
    public final String bundleId;

    public AppInfoSource(String versionName, String versionOverride, String versionCode, String bundleId) {
        this.versionName = versionName;
        this.versionOverride = versionOverride;
        this.versionCode = versionCode;
        this.bundleId = bundleId;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.app.version", versionName);
        json.put("fl.app.version.override", versionOverride);
        json.put("fl.app.version.code", versionCode);
        json.put("fl.bundle.id", bundleId);
        return json;
    }
}
