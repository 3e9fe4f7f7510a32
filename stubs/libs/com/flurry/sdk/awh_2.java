// Stand-in for an unnamed Flurry SDK class: the settings provider the other SDK modules are built on.
package com.flurry.sdk;

public final class awh_2 extends v0_2<Object> {
    public awh_2() {
        super("SettingsProvider");
    }
}
