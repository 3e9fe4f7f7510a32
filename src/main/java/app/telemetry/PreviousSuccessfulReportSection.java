/*
 * A TimedFrame built from a JsonSource; its toJson returns the PREVIOUS_SUCCESSFUL_REPORT frame
 * type.
 */
package app.telemetry;

public final class PreviousSuccessfulReportSection extends TimedFrame {

    public PreviousSuccessfulReportSection(JsonSource json) {
        super(json);

    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.PREVIOUS_SUCCESSFUL_REPORT;
    }
}
