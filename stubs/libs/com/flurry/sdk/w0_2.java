// Stand-in for an unnamed Flurry SDK class: the provider of app state changes (foreground, background).
package com.flurry.sdk;

import app.telemetry.AppStateChange;

public final class w0_2 extends v0_2<AppStateChange> {
    public final awh_2 settings;

    public w0_2(awh_2 settings) {
        super("AppStateProvider");
        this.settings = settings;
    }
}
