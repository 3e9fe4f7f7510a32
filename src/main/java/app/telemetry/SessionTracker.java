/*
 * A lazily created shared instance; the synchronized getInstance makes concurrent first calls get
 * the same object.
 */
package app.telemetry;

public final class SessionTracker {

    public static SessionTracker instance;

    public static synchronized SessionTracker getInstance() {
    if (instance == null) {
        instance = new SessionTracker();
    }
    return instance;
    }
}
