/*
 * Adds one boolean, whether the previous report succeeded, to the BaseReport JSON. The key is
 * always written.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class PreviousSuccessFrame extends BaseReport {

    public final boolean previousSuccess;

    public PreviousSuccessFrame(boolean success) {

        previousSuccess = success;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();

        json.put("fl.report.previous.success", previousSuccess);

        return json;
    }
}
