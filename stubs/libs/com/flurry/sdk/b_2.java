// Stand-in for an unnamed Flurry SDK class: a module built on the app state provider.
package com.flurry.sdk;

public final class b_2 extends v0_2<Object> {
    public final w0_2 dispatcher;

    public b_2(w0_2 dispatcher) {
        super("MarkerProvider");
        this.dispatcher = dispatcher;
    }
}
