/*
 * A lazily created shared instance; getInstance is synchronized, so concurrent first calls get the
 * same object.
 */
package app.telemetry;

public final class ListenerRegistry {
    public static ListenerRegistry instance;

    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }
}
