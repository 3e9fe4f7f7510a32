/*
 * Timed frame built from a JsonSource whose toJson yields the NUM_ERRORS event type.
 */
package app.telemetry;

public final class ErrorTypeParam extends TimedFrame {
    public ErrorTypeParam(JsonSource d) {
        super(d);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.NUM_ERRORS;
    }
}
