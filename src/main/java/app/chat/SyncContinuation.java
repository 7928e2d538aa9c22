/*
 * Suspension frame for CallScreenUtils.searchMessages that holds four state holders, the last
 * result and a step label. resume stores the result and re-enters searchMessages with null
 * arguments and this frame.
 */
package app.chat;

import continuations.Resumable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.runtime.MutableState;

public final class SyncContinuation extends SuspendFrame {
    public StateHolder firstState;
    public StateHolder secondState;
    public StateHolder thirdState;
    public StateHolder fourthState;
    public Object result;
    public int label;

    public SyncContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so a label of 2 becomes Integer.MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.searchMessages(null, null, null, null, null, null, null, this);
    }
}
