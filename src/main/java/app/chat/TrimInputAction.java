/*
 * On each invocation reads the current text from inputState, runs it through ne.j_2.V and converts
 * the result to a String, then builds a TrimTask from that text plus the captured session,
 * variant, flag, store, conversation, api, context and state holders, and passes the task and the
 * captured scope to qe.b0_2.x. Because the text is read at invoke time rather than at
 * construction, the latest input is always used. inputState itself is also handed to the task, so
 * the task holds the very holder the text came from. The action returns Unit right after the
 * hand-off and keeps nothing between calls.
 */
package app.chat;

import android.content.Context;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

/** 裁剪输入框文本后在协程作用域中启动 TrimTask。 */
public final class TrimInputAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Read and cast to String on every invoke, so it must hold a String or null.
     */
    public final androidx.compose.runtime.MutableState inputState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final SessionManager sessionManager;
    /**
     * Passed to the task unchanged; this class never reads it.
     */
    public final int variant;
    public final boolean enabled;
    public final MessageStore messageStore;
    public final Conversation conversation;
    public final MainApi api;
    public final Context context;
    public final androidx.compose.runtime.MutableState draftState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableState policyState;
    public final androidx.compose.runtime.MutableState connectorState;
    public final androidx.compose.runtime.MutableLongState timestamp;
    public final androidx.compose.runtime.MutableState deleteTimeState;
    public final androidx.compose.runtime.MutableState pendingState;
    public final androidx.compose.runtime.MutableState successState;
    public final androidx.compose.runtime.MutableState failureState;

    /**
     * Parameter order differs from field order: the int and context come first and the
     * MutableState arguments are assigned by position, e.g. the fourth one becomes draftState and
     * the tenth failureState.
     */
    public TrimInputAction(int i, Context context, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9, androidx.compose.runtime.MutableState mutableState10, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableLongState longValue, MessageStore messageStore, Conversation conversation, SessionManager sessionManager, MainApi mainApi, boolean z) {
        this.scope = coroutineScope;
        this.inputState = mutableState;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
        this.sessionManager = sessionManager;
        this.variant = i;
        this.enabled = z;
        this.messageStore = messageStore;
        this.conversation = conversation;
        this.api = mainApi;
        this.context = context;
        this.draftState = mutableState4;
        this.countState = mutableIntState;
        this.policyState = mutableState5;
        this.connectorState = mutableState6;
        this.timestamp = longValue;
        this.deleteTimeState = mutableState7;
        this.pendingState = mutableState8;
        this.successState = mutableState9;
        this.failureState = mutableState10;
    }

    @Override
    public final Object invoke() {
        // The processed text is the task's first argument and inputState is passed again in
        // fourteenth position; the trailing null is the task's last constructor argument.
        TrimTask trimTask = new TrimTask(ne.j_2.V((String) this.inputState.getValue()).toString(), this.loadingState, this.errorState, this.sessionManager, this.variant, this.enabled, this.messageStore, this.conversation, this.api, this.context, this.draftState, this.countState, this.policyState, this.inputState, this.connectorState, this.timestamp, this.deleteTimeState, this.pendingState, this.successState, this.failureState, null);
        // The scope, two nulls, the task and 3 go to qe.b0_2.x as given, and invoke returns Unit
        // right after.
        qe.b0_2.x(this.scope, null, null, trimTask, 3);
        return kotlin.Unit.INSTANCE;
    }
}
