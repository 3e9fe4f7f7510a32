/*
 * Report carrying a numeric flush code and a reason string, written under two keys on top of the
 * base report's JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrame extends BaseReport {
    /**
     * The only constructor overwrites these initial values, so a null reason stays null.
     */
    public int flushCode = 0;
    public String flushReason = "Unknown";

    public FlushFrame(int code, String reason) {
        flushCode = code;
        flushReason = reason;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.flush.frame.code", flushCode);
        json.put("fl.flush.frame.reason", flushReason);
        return json;
    }
}
