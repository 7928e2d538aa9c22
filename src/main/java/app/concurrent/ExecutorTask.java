/*
 * Holds a Runnable together with an Executor as an immutable pair; it runs nothing itself.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final Runnable command;

    public ExecutorTask(Runnable command, Executor executor) {
        this.executor = executor;
        this.command = command;
    }
}
