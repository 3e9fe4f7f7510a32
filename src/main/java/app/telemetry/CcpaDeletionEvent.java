/*
 * Timed frame that wraps a JSON source and reports itself to the frame pipeline as a CCPA deletion
 * event.
 */
package app.telemetry;

public final class CcpaDeletionEvent extends TimedFrame {
    public CcpaDeletionEvent(JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.CCPA_DELETION;
    }
}
