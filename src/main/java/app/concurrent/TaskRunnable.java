/*
 * Runs a Callable on behalf of a caller that can cancel it. The cancellation test on source.Q is
 * made before and after a one-time initialization and again after the call, and whenever it is
 * set, target.r() is called instead of reporting. Results go to listener.b and failures to
 * listener.a.
 */
package app.concurrent;

import f8.u_2;

import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {
    public final u_2 initState;
    public final nc.h_2 source;
    public final nc.h_2 target;
    public final Callable callable;
    public final tb.i listener;

    public TaskRunnable(u_2 initializer, nc.h_2 source, nc.h_2 target, Callable callable, tb.i listener) {
        initState = initializer;
        this.source = source;
        this.target = target;
        this.callable = callable;
        this.listener = listener;
    }

    // Initializes once if needed, then runs the callable unless the source was cancelled.
    @Override
    public final void run() {
        u_2 initializer = initState;
        nc.h_2 source = this.source;
        nc.h_2 target = this.target;
        Callable callable = this.callable;
        tb.i listener = this.listener;
        if (((tb.n_2) source.Q).i()) {
            target.r();
            return;
        }
        try {
            Object result;
            try {
                // initializer.a is set only after e.c() has been stored in the initializer's field
                // i under its lock, so later runs skip this block.
                if (!initializer.a.get()) {
                    nc.f_2 init = (nc.f_2) initializer;
                    synchronized (init) {
                        init.i = init.e.c();
                    }
                    initializer.a.set(true);
                }
                // Checked again so that a cancellation arriving during initialization still skips
                // the call.
                if (((tb.n_2) source.Q).i()) {
                    target.r();
                    return;
                }
                result = callable.call();
            } catch (RuntimeException e) {
                throw new dc.a_2("Internal error has occurred when executing ML Kit tasks", e);
            }
            if (((tb.n_2) source.Q).i()) {
                target.r();
            } else {
                listener.b(result);
            }
        } catch (Exception e) {
            if (((tb.n_2) source.Q).i()) {
                target.r();
            } else {
                listener.a(e);
            }
        }
    }
}
