/*
 * Report parameter that adds the orientation under fl.app.orientation to the base report's JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrientationParam extends BaseReport {

    public final int orientation;

    public OrientationParam(final int orientation) {
        // Negative values are clamped, so -3 is stored as 0; zero and positive values are kept.
        if (orientation < 0) {
            this.orientation = 0;
        } else {
            this.orientation = orientation;
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = super.toJson();
        jSONObject.put("fl.app.orientation", this.orientation);
        return jSONObject;
    }
}
