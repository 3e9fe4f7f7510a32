/*
 * Turns a SessionState into a session-properties frame. SessionPropertiesFrame.collectProperties
 * extracts a map of string maps from the state. That map is wrapped in a SessionPropertyMapReport,
 * then in a SessionPropertiesFrame, and the frame is passed to p_2.awb().awc.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

import java.util.Map;

public final class SessionPropertyObserver implements FrameObserver<SessionState> {

    public SessionPropertyObserver() {
    }

    @Override public final void onNotify(SessionState sessionState) {

        // Every notification is logged at level 3 before the null check, so even a null input
        // leaves a trace.
        Logger.debugLog(3,
                "SessionPropertyObserver",
                "Log session property frame");
        // A null state stops here with a level-2 log, and no frame is built.
        if (sessionState == null) {
            Logger.debugLog(2, "SessionPropertiesFrame",
                    "Session property data is null, do not send the frame.");

        } else {

            Map<String, Map<String, String>> propertyMap =
                    SessionPropertiesFrame.collectProperties(sessionState);

            SessionPropertyMapReport sessionPropertyMapReport =
                    new SessionPropertyMapReport(propertyMap);

            SessionPropertiesFrame sessionPropertiesEvent =
                    new SessionPropertiesFrame(sessionPropertyMapReport);

            p_2.awb().awc(sessionPropertiesEvent);
        }
    }
}
