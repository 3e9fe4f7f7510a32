/*
 * Payload of the CONSENT frame: whether GDPR applies and the consent strings.
 */
package app.telemetry;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentEntry extends BaseReport {
    public final boolean gdprScope;
    public final Map<String, String> consentStrings;

    public ConsentEntry(boolean gdprScope, Map<String, String> consentStrings) {
        this.gdprScope = gdprScope;
        this.consentStrings = consentStrings;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.consent.isGdprScope", gdprScope);
        if (consentStrings != null) {
            json.put("fl.consent.strings", JsonUtils.mapToJson(consentStrings));
        }
        return json;
    }
}
