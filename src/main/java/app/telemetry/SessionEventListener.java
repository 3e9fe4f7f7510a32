/*
 * Passes each session record from SessionManager to the provider by wrapping it in a
 * SessionEventTask and queuing that task through awh, rather than handling it inside onNotify.
 */
package app.telemetry;

public final class SessionEventListener implements FrameObserver<SessionRecord> {
    public final SessionPropertyProvider provider;

    public SessionEventListener(SessionPropertyProvider sessionPropertyProvider) {
        this.provider = sessionPropertyProvider;
    }

    @Override
    public final void onNotify(SessionRecord sessionRecord) {
        SessionPropertyProvider.runOnSessionThread(this.provider, new SessionEventTask(this, sessionRecord));
    }
}
