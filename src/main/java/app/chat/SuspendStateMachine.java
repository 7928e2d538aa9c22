package app.chat;

import lorvenix.core.ChatMessage;

/**
 * Continuation frame for cancelScheduledMessage. These fields hold its locals between suspension
 * points.
 */
public final class SuspendStateMachine extends suspension.SuspendFrame {
    public runtime.MutableIntState savedIntState;
    public runtime.MutableState savedState;
    public runtime.MutableState savedNextState;
    public runtime.MutableState savedLastState;
    public ChatMessage savedMessage;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the call continues from label and ignores
        // its null arguments.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.cancelScheduledMessage(null, null, null, null, null, null, null, this);
    }

    public SuspendStateMachine(continuation.Continuation continuation) {
        super(continuation);
    }
}
