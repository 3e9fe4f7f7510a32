package app.telemetry;

/**
 * Frame observer to receive notification of frame events.
 */
public interface FrameEventObserver {
    /**
     * Called when a {@link FrameEvent} starts.
     *
     * @param event The {@link FrameEvent} that started.
     */
    void onStart(FrameEvent event);

    /**
     * Called when a {@link FrameEvent} ends.
     *
     * @param event The {@link FrameEvent} that ended.
     */
    void onEnd(FrameEvent event);

    /**
     * Post a {@link Runnable} to execute.
     *
     * @param r {@link Runnable} to execute.
     */
    void post(Runnable r);
}
