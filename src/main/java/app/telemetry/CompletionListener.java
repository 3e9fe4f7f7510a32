/*
 * Single callback invoked once some work has finished, carrying no result.
 */
package app.telemetry;

/**
 * Interface that can be used to receive notification of completion.
 */
public interface CompletionListener {
    void onComplete();
}
