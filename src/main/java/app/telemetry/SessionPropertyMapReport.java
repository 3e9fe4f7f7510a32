/*
 * Serializes a two-level map of session properties: each outer key becomes a nested JSON object of
 * its string pairs, all placed under fl.session.property next to the base frame version.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertyMapReport extends BaseReport {
   public final Map<String, Map<String, String>> properties;

   public SessionPropertyMapReport(Map<String, Map<String, String>> properties) {
      // This copy is shallow, so later changes to the caller's outer map don't show up here, but
      // the inner maps are still shared with the caller.
      this.properties = new HashMap(properties);
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      Map propertiesByKey = this.properties;
      JSONObject propertiesJson = new JSONObject();
      if (propertiesByKey != null) {
         Iterator entryIterator = propertiesByKey.entrySet().iterator();

         while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            JSONObject values = new JSONObject();
            Iterator valueIterator = ((Map)entry.getValue()).entrySet().iterator();

            while(valueIterator.hasNext()) {
               Map.Entry property = (Map.Entry)valueIterator.next();
               // For example, {"a": {"x": "1"}} is written as "fl.session.property": {"a": {"x":
               // "1"}}, and an empty map still writes an empty object.
               values.put((String)property.getKey(), property.getValue());
            }

            propertiesJson.put((String)entry.getKey(), values);
         }
      }

      json.put("fl.session.property", propertiesJson);
      return json;
   }
}
