// Stand-in for the HERE SDK (not served): told when the map engine has started.
package com.here.android.mpa.common;

public interface OnEngineInitListener {
    void onEngineInitializationCompleted(Error error);

    enum Error {
        NONE, UNKNOWN;

        public Throwable getThrowable() {
            return this == NONE ? null : new IllegalStateException("Map engine error " + name());
        }
    }
}
