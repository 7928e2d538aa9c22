package app.video;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import androidx.compose.runtime.MutableState;

/**
 * Two coroutine bodies in one class. Mode 0 clears a state flag, and mode 1 passes a boolean with
 * RescheduleReceiver to g9.f_2.a.
 */
public final class RescheduleRunner extends wd.i implements kotlin.jvm.functions.Function2 {

    public final int mode;

    public final Object target;

    public boolean enabled;

    public RescheduleRunner(boolean z, MutableState mutableState, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.mode = 0;

        this.enabled = z;

        this.target = mutableState;
    }

    /**
     * This constructor does not set enabled. j copies the incoming Boolean into it before n runs.
     */
    public RescheduleRunner(Context context, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.mode = 1;

        this.target = context;
    }

    @Override
    public final Object i(Object obj1, Object obj2) {

        switch (this.mode) {

            case 0:

                return ((RescheduleRunner) j((kotlinx.coroutines.CoroutineScope) obj1, (kotlin.coroutines.Continuation) obj2)).n(kotlin.Unit.INSTANCE);

            default:

                ((Boolean) obj1).booleanValue();

                // In mode 1, obj1 must be a Boolean, or the cast throws.
                return ((RescheduleRunner) j((Boolean) obj1, (kotlin.coroutines.Continuation) obj2)).n(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object obj, kotlin.coroutines.Continuation continuation) {

        switch (this.mode) {

            case 0:

                return new RescheduleRunner(this.enabled, (MutableState) this.target, continuation);

            default:

                final RescheduleRunner rescheduleRunner = new RescheduleRunner((Context) this.target, continuation);

                // A null Boolean throws NullPointerException when unboxed here.
                rescheduleRunner.enabled = (Boolean) obj;

                return rescheduleRunner;
        }
    }

    @Override
    public final Object n(Object result) {

        final int mode = this.mode;

        final Object target = this.target;

        final kotlin.Unit instance = kotlin.Unit.INSTANCE;

        switch (mode) {

            case 0:

                qd.a_2.e(result);

                // The state is set to false only when enabled is false. True leaves it unchanged.
                if (!this.enabled) {

                    ((MutableState) target).setValue(Boolean.FALSE);
                }

                return instance;

            default:

                qd.a_2.e(result);

                final boolean enabled = this.enabled;

                g9.f_2.a((Context) target, RescheduleReceiver.class, enabled);

                return instance;
        }
    }
}
