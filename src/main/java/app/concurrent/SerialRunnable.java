package app.concurrent;

import java.util.ArrayDeque;
import java.util.Deque;

import app.concurrent.h_2;

import xa.s_2;

/**
 * Kind 1 gives a thread a fresh queue before its task starts. Kind 0 runs a task through that
 * queue, so nested submits never recurse.
 */
public final class SerialRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public SerialRunnable(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Gives the new thread its own queue of pending tasks.
                h_2.Q.set(new ArrayDeque<>());
                this.task.run();
                return;
            case 0:
                // Runs the task now unless one is already running on this thread; queued tasks follow in order.
                Deque<Runnable> queue = (Deque<Runnable>) h_2.Q.get();
                s_2.f(queue);
                Runnable head = task;
                queue.add(head);
                // A size above one means an outer call on this thread is still draining the queue.
                // That call will reach this task in turn.
                if (queue.size() <= 1) {
                    do {
                        head.run();
                        // The head is removed only after run returns, so tasks added during it see
                        // a non-empty queue and wait.
                        queue.removeFirst();
                        head = queue.peekFirst();
                    } while (head != null);
                }
                return;
        }
    }
}
