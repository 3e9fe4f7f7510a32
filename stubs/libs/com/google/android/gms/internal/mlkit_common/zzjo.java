// Stand-in for an unnamed ML Kit common class: hands out one logger per component name.
package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;
import java.util.Map;

public final class zzjo {
    public static final Map<String, zzjb> loggers = new HashMap<>();

    public static synchronized zzjb zza(String component) {
        zzjb logger = loggers.get(component);
        if (logger == null) {
            logger = new zzjb(component);
            loggers.put(component, logger);
        }
        return logger;
    }
}
