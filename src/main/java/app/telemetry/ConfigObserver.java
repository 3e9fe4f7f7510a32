/*
 * On each AppStateChange, pairs the previous and current state values in a
 * ConfigurationChangeEntry, wraps it in a ConfigurationChangeFrame and hands it to p_2.awb().awc.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

public final class ConfigObserver implements FrameObserver<AppStateChange> {

    @Override
    public final void onNotify(AppStateChange event) {
        AppState oldAppState = event.previous;
        AppState newAppState = event.current;
        // A null previous or current state throws NullPointerException here.
        ConfigurationChangeEntry configurationChangeEntry = new ConfigurationChangeEntry(oldAppState.code, newAppState.code);
        ConfigurationChangeFrame configurationChangeFrame = new ConfigurationChangeFrame(configurationChangeEntry);
        p_2.awb().awc(configurationChangeFrame);
    }
}
