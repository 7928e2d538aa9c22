package app.thread;

import tasks.PriorityRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import xa.s_2;

/** A thread factory that gives every thread it creates the same name. */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    /**
     * Constructs a new {@link NamedThreadFactory} for the given name.
     *
     * @param name The thread name to use for all new {@link Thread Threads}
     */
    public NamedThreadFactory(String name) {
        s_2.g(name, "Name must not be null");
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Each task is wrapped in a PriorityRunnable with second argument 1, so the created thread
        // runs the wrapper rather than the runnable passed in.
        Runnable customRunnable = new PriorityRunnable(runnable, 1);
        Thread thread = defaultFactory.newThread(customRunnable);
        // This replaces the default pool-thread name, so threads from one factory cannot be told
        // apart by name.
        thread.setName(threadName);
        return thread;
    }
}
