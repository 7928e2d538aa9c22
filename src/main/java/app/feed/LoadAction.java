/*
 * Wraps a load request as a no-argument callback. Invoke marks the loading state, in some variants
 * resets the error state, and hands an InitialLoadTask or LoadTask built from the shared MainApi
 * and states to b0_2.x with the stored scope. Variants 0, 2 and the default always start a task.
 * Variant 1 starts one only while loading holds FALSE, so a second invoke made while loading is
 * TRUE does nothing. The second and third constructors fix variants 0 and 1 and differ only in the
 * order of their first two parameters.
 */
package app.feed;

import app.account.AccountScreenKt;
import lorvenix.core.MainApi;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class LoadAction implements Function0 {
    public final MutableState loading;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MainApi client;
    public final MutableState flagOne;
    public final MutableState flagTwo;
    public final int variant;

    /**
     * Takes the variant first and the MainApi last. The four states map, in parameter order, to
     * loading, error, flagOne and flagTwo.
     */
    public LoadAction(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MainApi mainApi) {
        this.variant = i;
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.client = mainApi;
        this.error = mutableState2;
        this.flagOne = mutableState3;
        this.flagTwo = mutableState4;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.loading;
                mutableState.setValue(bool);
                MutableState mutableState2 = this.error;
                // Variant 0 sets both loading and error to TRUE before starting, and
                // InitialLoadTask receives the error state as its fourth argument.
                mutableState2.setValue(bool);
                b0_2.x(this.scope, null, null, new InitialLoadTask(this.client, this.flagOne, this.flagTwo, mutableState2, null), 3);
                break;
            case 1:
                MutableState mutableState3 = this.loading;
                // Loading is cast to Boolean and unboxed, so it must already hold a non-null
                // Boolean here. For example, FALSE starts a task, while TRUE returns at once.
                if (!((Boolean) mutableState3.getValue()).booleanValue()) {
                    mutableState3.setValue(Boolean.TRUE);
                    MutableState mutableState4 = this.error;
                    // Error is cleared to null before the task starts. LoadTask receives its
                    // states in a different order here than in variant 2 and the default, with
                    // final int argument 2.
                    mutableState4.setValue(null);
                    b0_2.x(this.scope, null, null, new LoadTask(this.client, this.flagOne, mutableState4, this.flagTwo, mutableState3, null, 2), 3);
                }
                return unit;
            case 2:
                Boolean bool2 = Boolean.TRUE;
                MutableState mutableState5 = this.loading;
                mutableState5.setValue(bool2);
                // Variant 2 and the default differ only in how loading is set (setValue or
                // AccountScreenKt.writeFlag) and in the final int passed to LoadTask, 1 or 3.
                b0_2.x(this.scope, null, null, new LoadTask(this.client, this.error, this.flagOne, this.flagTwo, mutableState5, null, 1), 3);
                break;
            default:
                MutableState mutableState6 = this.loading;
                AccountScreenKt.writeFlag(mutableState6, true);
                b0_2.x(this.scope, null, null, new LoadTask(this.client, this.error, this.flagOne, this.flagTwo, mutableState6, null, 3), 3);
                break;
        }
        return unit;
    }

    /**
     * Fixes variant 0, so invoke always sets loading and error to TRUE and starts an
     * InitialLoadTask.
     */
    public LoadAction(CoroutineScope scope, MutableState loading, MutableState error, MainApi client, MutableState flagOne, MutableState flagTwo) {
        this.variant = 0;
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.client = client;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    /**
     * Fixes variant 1, the guarded path that starts a LoadTask only while loading is FALSE.
     */
    public LoadAction(MutableState loading, CoroutineScope scope, MutableState error, MainApi client, MutableState flagOne, MutableState flagTwo) {
        this.variant = 1;
        this.loading = loading;
        this.scope = scope;
        this.error = error;
        this.client = client;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }
}
