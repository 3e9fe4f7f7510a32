/*
 * Base for frames that stamp their creation time twice, by wall clock and by time since boot, and
 * wrap a JsonSource payload. Serialized text and the flag byte are both derived from that payload
 * and the active field, so subclasses only supply the event type.
 */
package app.telemetry;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TimedFrame implements Frame {
    
    public JsonSource payload;
    public long creationTime;
    public long elapsedRealtime;

    public boolean active;

    public TimedFrame(JsonSource payload) {
        // creationTime follows the wall clock, which can be changed on the device, while
        // elapsedRealtime counts steadily since boot, including sleep.
        this.creationTime = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.payload = payload;
        this.active = true;
    }

    @Override
    public final long getCreationTime() {
        return creationTime;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final String toJsonString() {
        String payloadString = "";
        // On a JSONException the stack trace is printed and the empty string is returned instead
        // of partial JSON.
        try {
            JSONObject jsonPayload = payload.toJson();
            payloadString = jsonPayload.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payloadString;
    }

    @Override
    public final JsonSource getPayload() {
        return payload;
    }

    @Override
    public final byte getFlags() {
        // The high bit is always set; the lowest bit marks an inactive frame.
        byte result = (byte) 0x80;
        if (!active) {
            result |= 0x01;
        }
        return result;
    }

    @Override
    public final boolean isActive() {
        return active;
    }
}
