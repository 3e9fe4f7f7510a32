/*
 * Payload of the REPORTING frame: the fields of one session record.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportingSnapshot extends BaseReport {
    public final SessionRecord record;

    public ReportingSnapshot(SessionRecord record) {
        this.record = record;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.app.state", record.state.code);
        json.put("fl.session.start.time", record.startTime);
        json.put("fl.session.end.time", record.endTime);
        json.put("fl.session.update.time", record.lastUpdateTime);
        json.put("fl.session.event", record.type.name());
        json.put("fl.session.reported", record.reported);
        return json;
    }
}
