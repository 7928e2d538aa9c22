/*
 * Continuation for sendForward. Its fields hold a MessageStore, an api, state holders, a
 * conversation, a flag and an index alongside result and label. On resumption, invokeSuspend
 * stores the resumed value in result, marks label and calls sendForward again with this
 * continuation, passing null, false or zero for every other argument.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

import androidx.compose.runtime.MutableLongState;

public final class SuspendTaskMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MainApi api;
    public MessageStore store;
    public androidx.compose.runtime.MutableState firstState;
    public androidx.compose.runtime.MutableState secondState;
    public androidx.compose.runtime.MutableIntState intState;
    public Conversation conversation;
    public androidx.compose.runtime.MutableState thirdState;
    public androidx.compose.runtime.MutableState fourthState;
    public LongValue longValue;
    public androidx.compose.runtime.MutableState fifthState;
    public androidx.compose.runtime.MutableState sixthState;
    public MessageStore otherStore;
    public boolean flag;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label; for
        // example, label 2 becomes -2147483646, and clearing that bit gives back 2.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.sendForward(null, null, null, false, null, null, 0, null, null, null, null, null, null, null, null, this);
    }

    public SuspendTaskMachine(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
