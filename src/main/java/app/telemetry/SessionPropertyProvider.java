/*
 * Keeps the latest instant app info and turns session records into SessionState values that it
 * publishes through the v0_2 base. The constructor registers one listener with the SessionManager
 * and one with the event bus. Each listener wraps its data in a task and submits it to this
 * provider's awh queue. Those tasks read and write instantAppInfo, so session events pick up
 * whatever info the earlier tasks stored.
 */
package app.telemetry;

import java.util.concurrent.Future;

public final class SessionPropertyProvider extends com.flurry.sdk.v0_2<SessionState> {
    public FrameObserver<InstantAppInfo> instantAppListener;
    public InstantAppInfo instantAppInfo;
    public com.flurry.sdk.awf_2 eventBus;
    public FrameObserver<SessionRecord> sessionListener;
    public SessionManager sessionManager;

    public SessionPropertyProvider(SessionManager sessionManager, com.flurry.sdk.awf_2 eventBus) {
        super("SessionPropertyProvider");
        this.sessionListener = new SessionEventListener(this);
        this.instantAppListener = new InstantAppListener(this);
        this.sessionManager = sessionManager;
        // Listeners are created before registration so that the manager and the bus hold the same
        // objects kept in these fields. Events can reach them as soon as this constructor returns.
        sessionManager.i(this.sessionListener);
        this.eventBus = eventBus;
        eventBus.i(this.instantAppListener);
    }

    /**
     * This helper and runOnInstantAppThread both submit to the same awh queue and differ only in
     * name.
     */
    public static Future runOnSessionThread(SessionPropertyProvider provider, Runnable runnable) {
        return provider.awh(runnable);
    }

    public static InstantAppInfo getInstantAppInfo(SessionPropertyProvider provider) {
        return provider.instantAppInfo;
    }

    public static InstantAppInfo setInstantAppInfo(SessionPropertyProvider provider, InstantAppInfo info) {
        provider.instantAppInfo = info;
        return info;
    }

    /**
     * Publishes the state through the base class's g method.
     */
    public static void onSessionEvent(SessionPropertyProvider provider, SessionState state) {
        provider.g(state);
    }

    public static Future runOnInstantAppThread(SessionPropertyProvider provider, Runnable runnable) {
        return provider.awh(runnable);
    }
}
