/*
 * Report entry carrying one frame log counter, serialized on top of the base report's JSON object.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Struct" representation of a frame log counter.
 */
public final class FrameCounterEntry extends BaseReport {
    public final long counter;

    public FrameCounterEntry(long counter) {
        this.counter = counter;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject v = super.toJson();

        // Added next to whatever fields BaseReport.toJson already put in the object.
        v.put("fl.frame.log.counter", this.counter);

        return v;
    }
}
