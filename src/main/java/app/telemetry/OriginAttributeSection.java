/*
 * A TimedFrame built from a JsonSource; its toJson returns the ORIGIN_ATTRIBUTE frame type.
 */
package app.telemetry;

public final class OriginAttributeSection extends TimedFrame {

    public OriginAttributeSection(JsonSource json) {
        super(json);

    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.ORIGIN_ATTRIBUTE;
    }
}
