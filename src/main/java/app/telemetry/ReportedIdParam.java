/*
 * Timed frame built from a JsonSource whose toJson yields the REPORTED_ID event type.
 */
package app.telemetry;

public final class ReportedIdParam extends TimedFrame {
    public ReportedIdParam(JsonSource d) {
        super(d);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.REPORTED_ID;
    }
}
