package app.chat;

import android.content.Context;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

/** 裁剪输入框文本后在协程作用域中启动 TrimTask。 */
public final class TrimInputAction implements fe.a_2 {
    public final qe.z_2 scope;
    public final v1.t0_2 inputState;
    public final v1.t0_2 loadingState;
    public final v1.t0_2 errorState;
    public final SessionManager sessionManager;
    public final int variant;
    public final boolean enabled;
    public final MessageStore messageStore;
    public final Conversation conversation;
    public final MainApi api;
    public final Context context;
    public final v1.t0_2 draftState;
    public final v1.z0_2 countState;
    public final v1.t0_2 policyState;
    public final v1.t0_2 connectorState;
    public final v1.a1_2 timestamp;
    public final v1.t0_2 deleteTimeState;
    public final v1.t0_2 pendingState;
    public final v1.t0_2 successState;
    public final v1.t0_2 failureState;

    /**
     * The order differs from the TrimTask constructor: variant and context come first, and the ten
     * object states are grouped. Match arguments by name when editing.
     */
    public TrimInputAction(int i, Context context, qe.z_2 coroutineScope, v1.t0_2 mutableState, v1.t0_2 mutableState2, v1.t0_2 mutableState3, v1.t0_2 mutableState4, v1.t0_2 mutableState5, v1.t0_2 mutableState6, v1.t0_2 mutableState7, v1.t0_2 mutableState8, v1.t0_2 mutableState9, v1.t0_2 mutableState10, v1.z0_2 mutableIntState, v1.a1_2 longValue, MessageStore messageStore, Conversation conversation, SessionManager sessionManager, MainApi mainApi, boolean z) {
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
    public final Object b() {
        // The job gets the text as it stands at tap time after ne.j_2.V. It also gets inputState
        // itself, passed between policyState and connectorState. inputState must hold a String for
        // the cast.
        TrimTask trimTask = new TrimTask(ne.j_2.V((String) this.inputState.getValue()).toString(), this.loadingState, this.errorState, this.sessionManager, this.variant, this.enabled, this.messageStore, this.conversation, this.api, this.context, this.draftState, this.countState, this.policyState, this.inputState, this.connectorState, this.timestamp, this.deleteTimeState, this.pendingState, this.successState, this.failureState, null);
        // Mask 3 leaves both null arguments at their defaults. The task runs in scope and b()
        // returns immediately.
        qe.b0_2.x(this.scope, null, null, trimTask, 3);
        return qd.a0_2.a;
    }
}
