/*
 * Saves seven Compose state holders and the step reached while CallScreenUtils.scheduleMessage is
 * suspended, and calls scheduleMessage again with itself when resumed.
 */
package app.chat;

/** CallScreenUtils.scheduleMessage 挂起时使用的续体。 */
public final class PromptContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * L$0 to L$6 keep the state holders scheduleMessage was using, so it can keep writing to them
     * after resuming.
     */
    public androidx.compose.runtime.MutableState L$0;
    public androidx.compose.runtime.MutableState L$1;
    public androidx.compose.runtime.MutableState L$2;
    public androidx.compose.runtime.MutableState L$3;
    public androidx.compose.runtime.MutableState L$4;
    public androidx.compose.runtime.MutableState L$5;
    public androidx.compose.runtime.MutableState L$6;
    public Object result;
    public int label;

    public PromptContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, scheduleMessage treats the call as a resume and continues from
        // the step in label using the saved holders.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.scheduleMessage(null, null, null, null, null, null, null, null, null, null, this);
    }
}
