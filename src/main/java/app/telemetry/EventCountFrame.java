/*
 * Adds an event count and a flag for whether the event set is complete to the BaseReport JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class EventCountFrame extends BaseReport {

    public final int eventCount;

    public final boolean eventSetComplete;

    /**
     * Both values are stored as given, and no range check is made on the count.
     */
    public EventCountFrame(int count, boolean complete) {

        eventCount = count;
        eventSetComplete = complete;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();

        // Both keys are always written, whatever the values.
        json.put("fl.event.count", eventCount);
        json.put("fl.event.set.complete", eventSetComplete);

        return json;
    }
}
