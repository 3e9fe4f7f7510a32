/*
 * Builds FRAME_COUNTER frames whose payload holds the next value of a counter kept in preferences
 * under frame.counter.
 */
package app.telemetry;

/**
 * A frame carrying a persisted counter that is incremented each time such a frame is created.
 */
public final class FrameCounterFrame extends TimedFrame {

    public FrameCounterFrame(JsonSource payload) {
        super(payload);
    }

    public static FrameCounterFrame createNextFrame() {
        // With no stored value the first frame carries 1 and the next 2; PreferenceStore turns a
        // failed read into 0, so the count then restarts at 1.
        long oldCount = PreferenceStore.getLong("frame.counter", 0L);
        long newCount = oldCount + 1;
        PreferenceStore.putLong("frame.counter", newCount);
        FrameCounterEntry frameCounterEntry = new FrameCounterEntry(newCount);
        return new FrameCounterFrame(frameCounterEntry);
    }

    @Override
    public final FrameEventType getEventType() {
        return FrameEventType.FRAME_COUNTER;
    }
}
