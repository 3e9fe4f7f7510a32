/*
 * Timed frame built from a JsonSource whose type is always FrameEventType.LAUNCH_OPTIONS.
 */
package app.telemetry;

/**
 * "Struct" representation of {@link FrameEventType#LAUNCH_OPTIONS}.
 */
public final class LaunchOptionsEvent extends TimedFrame {
    public LaunchOptionsEvent(JsonSource source) {
        super(source);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.LAUNCH_OPTIONS;
    }
}
