/*
 * FutureTask that runs a Runnable and completes with a fixed result, also keeping a weak reference
 * so the Runnable can be read back while it is still reachable.
 */
package app.telemetry;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class WeakFutureTask<V> extends FutureTask<V> {
    public final WeakReference<Callable<V>> callableRef;
    public final WeakReference<Runnable> runnableRef;

    public WeakFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        this.callableRef = new WeakReference<>(null);
        this.runnableRef = new WeakReference<>(runnable);
    }

    /**
     * Returns null once the Runnable has been garbage collected.
     */
    public final Runnable getRunnable() {
        return runnableRef.get();
    }
}
