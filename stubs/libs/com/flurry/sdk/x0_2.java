// Stand-in for an unnamed Flurry SDK class: the parameters attached to an uncaught-exception report.
package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;

public final class x0_2 {
    public static final Map<String, String> params = new HashMap<>();

    /** Returns a copy of the current parameters. */
    public static synchronized Map<String, String> awb() {
        return new HashMap<>(params);
    }
}
