/*
 * Abstract ExecutorService that forwards each shown operation to the executor field of
 * SerialQueueHolder by casting this, so a concrete subclass has to be a SerialQueueHolder or every
 * call throws ClassCastException. close builds on the forwarded shutdown, shutdownNow,
 * isTerminated and awaitTermination to stop the delegate and wait for it.
 */
package app.vision.registry;

import app.concurrent.SerialQueueHolder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    @Override
    public final boolean awaitTermination(final long timeout, final TimeUnit unit) throws InterruptedException {
        return ((SerialQueueHolder) this).executor.awaitTermination(timeout, unit);
    }

    /**
     * Returns at once if already terminated. Otherwise it calls shutdown and waits in one-day
     * slices until awaitTermination reports true, so it can block as long as queued tasks keep
     * running.
     */
    @Override
    public final void close() {
        if ((ExecutorService) this == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = isTerminated();
        if (!terminated) {
            shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (final InterruptedException e) {
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Catching InterruptedException cleared the thread's interrupt flag, so it is set
            // again here for the caller to see.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final List invokeAll(final Collection tasks) throws InterruptedException {
        return ((SerialQueueHolder) this).executor.invokeAll(tasks);
    }

    @Override
    public final Object invokeAny(final Collection tasks) throws InterruptedException, ExecutionException {
        return ((SerialQueueHolder) this).executor.invokeAny(tasks);
    }

    @Override
    public final boolean isShutdown() {
        return ((SerialQueueHolder) this).executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return ((SerialQueueHolder) this).executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        ((SerialQueueHolder) this).executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return ((SerialQueueHolder) this).executor.shutdownNow();
    }

    @Override
    public final Future submit(final Runnable task) {
        return ((SerialQueueHolder) this).executor.submit(task);
    }

    /**
     * Prints as the delegate, so logs show the wrapped executor rather than this class.
     */
    @Override
    public final String toString() {
        return ((SerialQueueHolder) this).executor.toString();
    }

    @Override
    public final List invokeAll(final Collection tasks, final long timeout, final TimeUnit unit) throws InterruptedException {
        return ((SerialQueueHolder) this).executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(final Collection tasks, final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((SerialQueueHolder) this).executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final Future submit(final Runnable task, final Object result) {
        return ((SerialQueueHolder) this).executor.submit(task, result);
    }

    @Override
    public final Future submit(final Callable task) {
        return ((SerialQueueHolder) this).executor.submit(task);
    }
}
