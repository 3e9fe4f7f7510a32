/*
 * A named executor with one worker thread that takes its work from the given queue.
 */
package app.telemetry;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor<T> extends ThreadPoolExecutor {
    public PriorityExecutor(String name, TimeUnit unit, BlockingQueue<Runnable> queue) {
        super(1, 1, 0, unit, queue, new PriorityThreadFactory(name));
    }

    /** Submitted work is wrapped in a WeakFutureTask, which PriorityComparator can order. */
    @Override
    protected <V> RunnableFuture<V> newTaskFor(Runnable runnable, V value) {
        return new WeakFutureTask<>(runnable, value);
    }
}
