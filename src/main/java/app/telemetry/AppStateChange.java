/*
 * Records one transition between AppState values as a previous and a current state.
 */
package app.telemetry;

public final class AppStateChange {
    public final AppState previous;
    public final AppState current;

    public AppStateChange(AppState prior, AppState next) {
        previous = prior;
        current = next;
    }

    @Override
    public final String toString() {
        // Both states must be non-null, because toString is called on each one.
        return "Previous" + previous.toString() + "Current" + current.toString();
    }
}
