/*
 * Timed frame of type SESSION_PROPERTIES; collectProperties turns a session state into the map
 * of property groups that its payload carries.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public final class SessionPropertiesFrame extends TimedFrame {
    public SessionPropertiesFrame(JsonSource jsonSource) {
        super(jsonSource);
    }

    public static Map<String, Map<String, String>> collectProperties(SessionState sessionState) {
        Map<String, String> session = new HashMap<>();
        session.put("started", String.valueOf(sessionState.sessionStarted));
        session.put("instant.app", String.valueOf(sessionState.sessionInfo != null));
        Map<String, Map<String, String>> properties = new HashMap<>();
        properties.put("session", session);
        return properties;
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.SESSION_PROPERTIES;
    }
}
