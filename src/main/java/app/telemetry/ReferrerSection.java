/*
 * A TimedFrame built from a JsonSource; its toJson returns the REFERRER frame type.
 */
package app.telemetry;

public final class ReferrerSection extends TimedFrame {

    public ReferrerSection(JsonSource json) {
        super(json);

    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.REFERRER;
    }
}
