// Stand-in for an unnamed Flurry SDK class: a named frame pipeline module that passes what it receives (g) to its parent stage (j), with its own task queue (awh).
package com.flurry.sdk;

import app.telemetry.Frame;

import java.util.concurrent.Future;

public class z_2 implements v_2 {
    public final v_2 parent;
    public final q0_2 queue;

    public z_2(String name, v_2 parent) {
        this.parent = parent;
        this.queue = new q0_2(name, null, true);
    }

    @Override
    public void g(Frame frame) {
        j(frame);
    }

    public void j(Frame frame) {
        parent.g(frame);
    }

    public Future<Void> awh(Runnable runnable) {
        return queue.awh(runnable);
    }
}
