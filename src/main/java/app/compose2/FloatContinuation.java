/*
 * Frame for CaretOffsetTracker.accumulateAsync that keeps its state across a suspension. On
 * resumption, invokeSuspend stores the result, flags the label and re-enters accumulateAsync with
 * 0f and this frame.
 */
package app.compose2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatContinuation extends ContinuationImpl {
    public Object result;
    public final CaretOffsetTracker generator;
    public CaretOffsetTracker tracker;
    public int label;

    public FloatContinuation(CaretOffsetTracker to, ContinuationImpl completion) {
        super(completion);
        this.generator = to;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return generator.accumulateAsync(0f, this);
    }
}
