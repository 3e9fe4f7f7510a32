/*
 * Builds the JSON payload for a CCPA opt-out choice: the base frame version plus the boolean,
 * fixed at construction, under fl.ccpa.optout.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class CcpaOptOutRequest extends BaseReport {
   public final boolean optOut;

   public CcpaOptOutRequest(boolean optOut) {
      this.optOut = optOut;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      json.put("fl.ccpa.optout", this.optOut);
      return json;
   }
}
