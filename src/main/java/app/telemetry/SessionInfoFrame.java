/*
 * Timed frame of type DYNAMIC_SESSION_INFO whose sender wraps a BackgroundFrame, carrying the
 * fixed sdkVersion string, and passes it to p_2.awb().awc.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

public final class SessionInfoFrame extends TimedFrame {

    public static final String sdkVersion;

    static {
        sdkVersion = "14030000";
    }

    public SessionInfoFrame(JsonSource payload) {
        super(payload);
    }

    /**
     * Each call builds a fresh frame, so its timestamps record when this method ran.
     */
    public static void sendSessionInfo() {
        BackgroundFrame backgroundInformation = new BackgroundFrame(sdkVersion);
        SessionInfoFrame sessionInfoFrame = new SessionInfoFrame(backgroundInformation);
        p_2.awb().awc(sessionInfoFrame);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.DYNAMIC_SESSION_INFO;
    }
}
