// Stand-in for an unnamed ML Kit common class: the logger of one ML Kit component, known by its name.
package com.google.android.gms.internal.mlkit_common;

public class zzjb {
    public final String component;

    public zzjb(String component) {
        this.component = component;
    }
}
