/*
 * Wraps each task in a SerialRunnable of kind 1 before handing it to the delegate factory, so the
 * new thread installs its own ArrayDeque in h_2.Q before the task runs.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class SerialThreadFactory implements ThreadFactory {
    public final ThreadFactory factory;

    public SerialThreadFactory(ThreadFactory delegate) {
        factory = delegate;
    }

    @Override
    public final Thread newThread(Runnable task) {
        Runnable serialRunnable = new SerialRunnable(task, 1);
        return factory.newThread(serialRunnable);
    }
}
