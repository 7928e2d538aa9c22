package app.compose2;

import app.density.k_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for FlowController.execute that keeps locals across a suspension; invokeSuspend re-enters execute with
 * this frame to continue.
 */
public final class ResultContinuation extends ContinuationImpl {
    public Object savedValue;
    public FlowController controller;
    public k_2 bounds;
    public int savedInt;
    public int otherSavedInt;
    public Object result;
    public int label;
    public final FlowController owner;

    public ResultContinuation(FlowController to, ContinuationImpl completion) {
        super(completion);
        this.owner = to;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are passed on resume, with state read from this frame.
        return FlowController.execute(owner, null, null, this);
    }
}
