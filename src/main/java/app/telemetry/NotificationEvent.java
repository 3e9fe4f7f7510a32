/*
 * Timed frame that wraps a JSON source and reports itself to the frame pipeline as a notification
 * event.
 */
package app.telemetry;

public final class NotificationEvent extends TimedFrame {
    public NotificationEvent(JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.NOTIFICATION;
    }
}
