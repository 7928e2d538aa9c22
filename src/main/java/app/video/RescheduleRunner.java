/*
 * Runs one of two short coroutine bodies chosen by mode, which is fixed by the constructor that
 * built the instance. invoke always goes through create to get a fresh instance bound to the given
 * continuation, then runs invokeSuspend on it, which completes without suspending. target holds a
 * MutableState in mode 0 and a Context in mode 1, and each branch casts it to match.
 */
package app.video;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import androidx.compose.runtime.MutableState;

/**
 * Two coroutine bodies in one class. Mode 0 clears a state flag, and mode 1 passes a boolean with
 * RescheduleReceiver to PackageManagerHelper.setComponentEnabled.
 */
public final class RescheduleRunner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final int mode;

    public final Object target;

    /**
     * Not final, because create in mode 1 fills it in after construction.
     */
    public boolean enabled;

    public RescheduleRunner(boolean z, MutableState mutableState, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.mode = 0;

        this.enabled = z;

        this.target = mutableState;
    }

    /**
     * This constructor does not set enabled. create copies the incoming Boolean into it before invokeSuspend runs.
     */
    public RescheduleRunner(Context context, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.mode = 1;

        this.target = context;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        switch (this.mode) {

            case 0:

                return ((RescheduleRunner) create((kotlinx.coroutines.CoroutineScope) obj1, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);

            default:

                ((Boolean) obj1).booleanValue();

                // In mode 1 the first argument must be a Boolean; any other type throws
                // ClassCastException at this cast.
                return ((RescheduleRunner) create((Boolean) obj1, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {

        switch (this.mode) {

            case 0:

                // Mode 0 ignores obj and keeps the enabled value captured at construction.
                return new RescheduleRunner(this.enabled, (MutableState) this.target, continuation);

            default:

                final RescheduleRunner rescheduleRunner = new RescheduleRunner((Context) this.target, continuation);

                // Unboxing a null here throws a NullPointerException.
                rescheduleRunner.enabled = (Boolean) obj;

                return rescheduleRunner;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {

        final int mode = this.mode;

        final Object target = this.target;

        final kotlin.Unit instance = kotlin.Unit.INSTANCE;

        switch (mode) {

            case 0:

                kotlin.ResultKt.throwOnFailure(result);

                // Only a false enabled clears the state; true leaves it as it is.
                if (!this.enabled) {

                    ((MutableState) target).setValue(Boolean.FALSE);
                }

                return instance;

            default:

                kotlin.ResultKt.throwOnFailure(result);

                final boolean enabled = this.enabled;

                // The receiver component is switched on when enabled is true and off when it is
                // false.
                androidx.work.impl.utils.PackageManagerHelper.setComponentEnabled((Context) target, RescheduleReceiver.class, enabled);

                return instance;
        }
    }
}
