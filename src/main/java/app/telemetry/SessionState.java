/*
 * Immutable pair recording whether a session started and which instant app info was current at
 * that moment.
 */
package app.telemetry;

public final class SessionState {
    public final InstantAppInfo sessionInfo;
    public final boolean sessionStarted;

    public SessionState(boolean sessionStarted, InstantAppInfo instantAppInfo) {
        this.sessionStarted = sessionStarted;
        this.sessionInfo = instantAppInfo;
    }
}
