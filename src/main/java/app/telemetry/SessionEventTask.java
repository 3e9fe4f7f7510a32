/*
 * Queued work that turns one session record into a SessionState and publishes it through the
 * provider.
 */
package app.telemetry;

public final class SessionEventTask extends ProviderTask {
    public final SessionEventListener listener;
    public final SessionRecord record;

    public SessionEventTask(SessionEventListener sessionEventListener, SessionRecord sessionRecord) {
        this.listener = sessionEventListener;
        this.record = sessionRecord;
    }

    @Override
    public final void execute() throws Exception {
        SessionState sessionState;
        // Only SESSION_START gives sessionStarted true. Every other record type gives false. The
        // instant app info is read when the task runs, not when the record arrived.
        if (this.record.type.equals(SessionEventType.SESSION_START)) {
            sessionState = new SessionState(true, this.listener.provider.instantAppInfo);
        } else {
            sessionState = new SessionState(false, this.listener.provider.instantAppInfo);
        }
        SessionPropertyProvider.onSessionEvent(this.listener.provider, sessionState);
    }
}
