/*
 * A TimedFrame built from a JsonSource; its toJson returns the EVENTS_SUMMARY frame type.
 */
package app.telemetry;

public final class EventsSummarySection extends TimedFrame {

    public EventsSummarySection(JsonSource json) {
        super(json);

    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.EVENTS_SUMMARY;
    }
}
