package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

import runtime.LongValue;

/**
 * Continuation frame for sendForward. These fields carry its locals across suspension points, and
 * otherStore is held apart from store.
 */
public final class SuspendTaskMachine extends suspension.SuspendFrame {
    public MainApi api;
    public MessageStore store;
    public runtime.MutableState firstState;
    public runtime.MutableState secondState;
    public runtime.MutableIntState intState;
    public Conversation conversation;
    public runtime.MutableState thirdState;
    public runtime.MutableState fourthState;
    public LongValue longValue;
    public runtime.MutableState fifthState;
    public runtime.MutableState sixthState;
    public MessageStore otherStore;
    public boolean flag;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so sendForward resumes from label and ignores the null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.sendForward(null, null, null, false, null, null, 0, null, null, null, null, null, null, null, null, this);
    }

    public SuspendTaskMachine(continuation.Continuation continuation) {
        super(continuation);
    }
}
