// Stand-in for Stetho (a debug bridge to Chrome DevTools; not served): initializing it does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
