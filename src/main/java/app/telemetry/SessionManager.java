/*
 * Provider of session records, built on the app state provider.
 */
package app.telemetry;

import com.flurry.sdk.v0_2;
import com.flurry.sdk.w0_2;

public final class SessionManager extends v0_2<SessionRecord> {
    public final w0_2 appStateProvider;

    public SessionManager(w0_2 appStateProvider) {
        super("SessionManager");
        this.appStateProvider = appStateProvider;
    }
}
