/*
 * SDK module built on the app state provider.
 */
package app.telemetry;

import com.flurry.sdk.v0_2;
import com.flurry.sdk.w0_2;

public final class ContentModule extends v0_2<Object> {
    public final w0_2 appStateProvider;

    public ContentModule(w0_2 appStateProvider) {
        super("ContentModule");
        this.appStateProvider = appStateProvider;
    }
}
