/*
 * Holds the suspended state of a ChatStoreKt.readSnapshot call: a preferences key, the last value
 * it was resumed with, and an int whose sign bit is set on resumption. invokeSuspend records the
 * value, sets that bit and calls readSnapshot again with this object.
 */
package lorvenix.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public androidx.datastore.preferences.core.Preferences.Key flowHolder;
    public Object flowValue;
    public int flowIndex;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.flowValue = obj;
        // the sign bit marks the call as a resumption
        this.flowIndex |= Integer.MIN_VALUE;
        return ChatStoreKt.readSnapshot(null, null, this);
    }
}
