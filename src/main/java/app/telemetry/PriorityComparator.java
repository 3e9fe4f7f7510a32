/*
 * Orders runnables for the priority queue by ascending priority, unwrapping a WeakFutureTask to
 * read its PriorityRunnable.
 */
package app.telemetry;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Runnable firstRunnable = (Runnable) first;
        Runnable secondRunnable = (Runnable) second;
        int firstPriority = priorityOf(firstRunnable);
        int secondPriority = priorityOf(secondRunnable);
        // Priorities are compared directly, so values near the int limits never overflow as a
        // difference would; for example, 2 against MAX_VALUE gives -1.
        return firstPriority < secondPriority ? -1 : (firstPriority > secondPriority ? 1 : 0);
    }

    // Unknown or missing runnables sort last.
    public static int priorityOf(Runnable runnable) {
        if (runnable == null) {
            return Integer.MAX_VALUE;
        } else if (runnable instanceof WeakFutureTask) {
            PriorityRunnable task = (PriorityRunnable) ((WeakFutureTask) runnable).getRunnable();
            // A WeakFutureTask whose runnable is null sorts last.
            return task != null ? task.priority : Integer.MAX_VALUE;
        } else if (runnable instanceof PriorityRunnable) {
            return ((PriorityRunnable) runnable).priority;
        } else {
            // An unknown class is logged and then sorted after every task with a known priority.
            Logger.debugLog(6, "PriorityComparator", "Unknown runnable class: " + runnable.getClass().getName());
            return Integer.MAX_VALUE;
        }
    }
}
