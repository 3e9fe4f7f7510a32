/*
 * Implementations receive onStart and onStop with no arguments; neither returns a value.
 */
package app.telemetry;

/**
 * Receives start and stop callbacks.
 */
public interface Lifecycle {
    void onStart();

    void onStop();
}
