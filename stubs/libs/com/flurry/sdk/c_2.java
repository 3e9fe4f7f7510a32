// Stand-in for an unnamed Flurry SDK class: notes when the reported user id last changed.
package com.flurry.sdk;

public final class c_2 {
    public static long lastUserIdChange;

    public static void awg() {
        lastUserIdChange = System.currentTimeMillis();
    }
}
