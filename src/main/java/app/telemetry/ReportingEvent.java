/*
 * Timed frame of type REPORTING.
 */
package app.telemetry;

public final class ReportingEvent extends TimedFrame {
    public ReportingEvent(JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.REPORTING;
    }
}
