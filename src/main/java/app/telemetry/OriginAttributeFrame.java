/*
 * Carries an origin attribute's name and parameter map, and writes both into the BaseReport JSON.
 * The map is converted with JsonUtils.toJson.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class OriginAttributeFrame extends BaseReport {

    public final String attributeName;

    public final Map<String, String> attributeParams;

    public OriginAttributeFrame(String name, Map<String, String> params) {

        attributeName = name;

        // A null params map becomes an empty HashMap, so toJson never sees null. A non-null map is
        // kept by reference.
        attributeParams = params == null ? new HashMap<String, String>() : params;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();

        JSONObject paramsJson = JsonUtils.mapToJson(attributeParams);

        // The name is put even when it is null, and JSONObject.put with a null value removes the
        // key instead of storing it.
        json.put("fl.origin.attribute.name", attributeName);
        json.put("fl.origin.attribute.parameters", paramsJson);

        return json;
    }
}
