// Stand-in for an unnamed Flurry SDK class: a named executor that runs its tasks one at a time on its own thread.
package com.flurry.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class q0_2 extends n0_2 {
    public final n0_2 parent;
    public final ExecutorService executor;

    public q0_2(final String name, n0_2 parent, final boolean daemon) {
        this.parent = parent;
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(daemon);
            return thread;
        });
    }

    @Override
    public void a(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public Future<Void> awh(Runnable runnable) {
        FutureTask<Void> task = new FutureTask<>(runnable, null);
        executor.execute(task);
        return task;
    }
}
