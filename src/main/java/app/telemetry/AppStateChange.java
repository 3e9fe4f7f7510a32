/*
 * Records one transition between AppState2 values as a previous and a current state.
 */
package app.telemetry;

public final class AppStateChange {
    public final AppState2 previous;
    public final AppState2 current;

    public AppStateChange(AppState2 prior, AppState2 next) {
        previous = prior;
        current = next;
    }

    @Override
    public final String toString() {
        // Both states must be non-null, because toString is called on each one.
        return "Previous" + previous.toString() + "Current" + current.toString();
    }
}
