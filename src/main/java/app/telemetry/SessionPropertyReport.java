/*
 * Serializes one session property as the base frame JSON plus its name and value under fixed keys;
 * org.json's put leaves out a key whose value is null.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertyReport extends BaseReport {
   public String name;
   public String value;

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      json.put("fl.session.property.param.name", this.name);
      json.put("fl.session.property.param.value", this.value);
      return json;
   }
}
