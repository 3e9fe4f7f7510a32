/*
 * Queued work that stores newly received instant app info in the provider.
 */
package app.telemetry;

public final class InstantAppTask extends ProviderTask {
    public final InstantAppListener listener;
    public final InstantAppInfo info;

    public InstantAppTask(InstantAppListener instantAppListener, InstantAppInfo instantAppInfo) {
        this.listener = instantAppListener;
        this.info = instantAppInfo;
    }

    @Override
    public final void execute() throws Exception {
        Logger.debugLog(3, "SessionPropertyProvider", "Receive instant app data");
        SessionPropertyProvider sessionPropertyProvider = this.listener.provider;
        InstantAppInfo instantAppInfo = this.info;
        // This is a plain overwrite, so a null info clears the stored value. Session tasks that
        // run afterwards copy whatever value is stored here.
        sessionPropertyProvider.instantAppInfo = instantAppInfo;
    }
}
