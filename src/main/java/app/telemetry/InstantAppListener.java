/*
 * Passes each instant app update from the event bus to the provider by wrapping it in an
 * InstantAppTask and queuing that task through awh.
 */
package app.telemetry;

public final class InstantAppListener implements FrameObserver<InstantAppInfo> {
    public final SessionPropertyProvider provider;

    public InstantAppListener(SessionPropertyProvider sessionPropertyProvider) {
        this.provider = sessionPropertyProvider;
    }

    @Override
    public final void onNotify(InstantAppInfo instantAppInfo) {
        SessionPropertyProvider.runOnInstantAppThread(this.provider, new InstantAppTask(this, instantAppInfo));
    }
}
