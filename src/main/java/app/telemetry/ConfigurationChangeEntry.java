/*
 * Payload of the APP_STATE frame: the codes of the previous and the current app state.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigurationChangeEntry extends BaseReport {
    public final int previousState;
    public final int currentState;

    public ConfigurationChangeEntry(int previousState, int currentState) {
        this.previousState = previousState;
        this.currentState = currentState;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.previous.app.state", previousState);
        json.put("fl.current.app.state", currentState);
        return json;
    }
}
