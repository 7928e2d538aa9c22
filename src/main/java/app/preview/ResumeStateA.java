/*
 * Continuation for CallbackFactory.invoke. Resuming stores the result, sets the sign bit of
 * resumeFlags the way Kotlin state machines mark a resumption, and re-enters invoke with itself.
 */
package app.preview;

import app.chain.CallChain;
import app.coroutines.Continuation;

public final class ResumeStateA extends Continuation {

    public Object pendingValue;
    public CallChain pendingState;
    public int resumeFlags;
    public final CallbackFactory owner;

    public ResumeStateA(CallbackFactory owner, Continuation continuation) {
        super((continuation));
        this.owner = owner;
    }

    @Override
    public Object resumeWith(Object result) {
        pendingValue = result;
        resumeFlags |= 0x80000000;
        return owner.invoke(null, null, this);
    }
}
