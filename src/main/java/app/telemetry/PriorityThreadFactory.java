/*
 * Creates threads that all join one ThreadGroup created with the factory. Each thread is named
 * with the group name, a colon and the thread id, and runs at MIN_PRIORITY.
 */
package app.telemetry;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    /**
     * The thread group that all threads created by this factory will be assigned to.
     */
    public final ThreadGroup threadGroup;

    /**
     * The priority that all threads created by this factory will run with. Defaults to
     * {@link Thread#MIN_PRIORITY}.
     */
    public final int priority;

    /**
     * Default constructor
     */
    public PriorityThreadFactory(String threadGroupName) {

        // The group is created once per factory, as a child of the group of the thread that
        // constructs it.
        threadGroup = new ThreadGroup(threadGroupName);

        priority = Thread.MIN_PRIORITY;
    }

    @Override
    public final Thread newThread(Runnable runnable) {

        /** Creates a new thread under the appropriate thread group. */
        Thread thread = new Thread(threadGroup, runnable);

        // name the thread with the group name and the thread id
        String name = threadGroup.getName() + ":" + thread.getId();

        // The id is known only once the thread exists, so the name is set afterwards: group
        // "uploads" with id 57 gives "uploads:57".
        thread.setName(name);
        // setPriority also caps the value at the thread group's maximum priority.
        thread.setPriority(priority);

        return thread;
    }
}
