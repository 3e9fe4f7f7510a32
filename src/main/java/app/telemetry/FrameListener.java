package app.telemetry;

import java.util.List;

/**
 * Listener for frame batch events.
 */
public interface FrameListener {
    /**
     * Called with a batch of buffered payloads represented as {@code String} objects.
     */
    void onBatchReady(List<String> batch);

    /**
     * Signals that the processing of the previous batches has ended.
     */
    void onFlushed();
}
