// Stand-in for an unnamed Flurry SDK class: a module built on the instant app and app state providers.
package com.flurry.sdk;

public final class awc_2 extends v0_2<Object> {
    public final awf_2 eventBus;
    public final w0_2 dispatcher;

    public awc_2(awf_2 eventBus, w0_2 dispatcher) {
        super("ConnectorProvider");
        this.eventBus = eventBus;
        this.dispatcher = dispatcher;
    }
}
