/*
 * Provides a single process-wide PriorityExecutor on g_2, which getInstance creates lazily under
 * the class lock, and whose queue runs work with the lowest priority value first.
 */
package app.telemetry;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HttpRequestManager extends PriorityExecutor<com.flurry.sdk.g_2> {
    public static HttpRequestManager instance;

    public HttpRequestManager() {
        // The queue starts with room for 11 items and grows as needed, because
        // PriorityBlockingQueue is unbounded.
        super("HttpRequestManager", TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(11, new PriorityComparator()));
    }

    public static synchronized HttpRequestManager getInstance() {
        synchronized (HttpRequestManager.class) {
            if (instance == null) {
                instance = new HttpRequestManager();
            }

            return instance;
        }
    }
}
