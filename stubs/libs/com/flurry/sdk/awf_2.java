// Stand-in for an unnamed Flurry SDK class: the provider of instant app information.
package com.flurry.sdk;

import app.telemetry.InstantAppInfo;

public final class awf_2 extends v0_2<InstantAppInfo> {
    public final awh_2 settings;

    public awf_2(awh_2 settings) {
        super("InstantAppProvider");
        this.settings = settings;
    }
}
