/*
 * Continuation for cancelScheduledMessage. On resumption, invokeSuspend stores the resumed value
 * in result, marks label and calls cancelScheduledMessage again with this continuation and null
 * for every other argument.
 */
package app.chat;

import lorvenix.core.ChatMessage;

public final class SuspendStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.runtime.MutableIntState savedIntState;
    public androidx.compose.runtime.MutableState savedState;
    public androidx.compose.runtime.MutableState savedNextState;
    public androidx.compose.runtime.MutableState savedLastState;
    public ChatMessage savedMessage;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the low 31 bits of label
        // unchanged; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.cancelScheduledMessage(null, null, null, null, null, null, null, this);
    }

    public SuspendStateMachine(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
