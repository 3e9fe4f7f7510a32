// Stand-in for an unnamed Flurry SDK class: the base of its providers, a named source that hands values to its observers on its own queue once started (h).
package com.flurry.sdk;

import app.telemetry.FrameObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class v0_2<T> {
    public final String name;
    public final Set<FrameObserver<T>> observers = new CopyOnWriteArraySet<>();
    /** Tasks queued before the provider is started. */
    public final List<Runnable> pending = new ArrayList<>();
    public q0_2 queue;

    public v0_2(String name) {
        this.name = name;
    }

    /** Starts the provider: creates its queue and runs the tasks queued so far. */
    public synchronized void h() {
        if (queue == null) {
            queue = new q0_2(name, null, true);
            for (Runnable task : pending) {
                queue.a(task);
            }
            pending.clear();
        }
    }

    public void i(FrameObserver<T> observer) {
        observers.add(observer);
    }

    /** Hands the value to every observer, in a task on the provider's queue. */
    public void g(final T value) {
        awh(() -> {
            for (FrameObserver<T> observer : observers) {
                observer.onNotify(value);
            }
        });
    }

    public synchronized Future<Void> awh(Runnable runnable) {
        FutureTask<Void> task = new FutureTask<>(runnable, null);
        if (queue == null) {
            pending.add(task);
        } else {
            queue.a(task);
        }
        return task;
    }
}
