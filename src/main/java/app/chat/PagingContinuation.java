/*
 * Stores the state of a suspended CallScreenUtils.loadCallRecords call: two state holders, the
 * last result and a step label. On resume it stores the result and re-enters loadCallRecords with
 * this frame.
 */
package app.chat;

import continuations.Resumable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.runtime.MutableState;

public final class PagingContinuation extends SuspendFrame {
    public StateHolder firstPage;
    public StateHolder nextPage;
    public Object result;
    public int label;

    public PagingContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes Integer.MIN_VALUE +
        // 1.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.loadCallRecords(null, null, null, null, this);
    }
}
