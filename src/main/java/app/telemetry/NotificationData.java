/*
 * Immutable pair of a message and an urgency flag, both set once in the constructor.
 */
package app.telemetry;

public final class NotificationData {
    public final String message;
    public final boolean urgent;

    public NotificationData(String message, boolean urgent) {
        this.message = message;
        this.urgent = urgent;
    }
}
