/*
 * Immutable record of one session event: the app state, start, end and last update times, whether
 * it marks a start or an end, and whether it was reported.
 */
package app.telemetry;

/**
 * "Struct" representation of a session event.
 */
public final class SessionRecord {
    public final AppState state;
    public final long startTime;
    public final long endTime;
    public final long lastUpdateTime;
    public final SessionEventType type;
    public final boolean reported;

    public SessionRecord(AppState state, long startTime, long endTime, long lastUpdateTime, SessionEventType type, boolean reported) {
        this.state = state;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastUpdateTime = lastUpdateTime;
        this.type = type;
        this.reported = reported;
    }
}
