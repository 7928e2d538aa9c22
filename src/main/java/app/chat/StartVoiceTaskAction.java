package app.chat;

import android.content.Context;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

/** 在协程作用域中启动 VoiceTaskJob。 */
public final class StartVoiceTaskAction implements fe.a_2 {
    public final qe.z_2 scope;
    public final PendingMessage pendingMessage;
    public final SessionManager sessionManager;
    public final int mode;
    public final boolean enabled;
    public final MessageStore messageStore;
    public final Conversation conversation;
    public final MainApi api;
    public final Context context;
    public final v1.t0_2 textState;
    public final v1.t0_2 resultState;
    public final v1.z0_2 countState;
    public final v1.t0_2 errorState;
    public final v1.t0_2 loadingState;
    public final v1.t0_2 progressState;
    public final v1.a1_2 timestamp;
    public final v1.t0_2 visibleState;
    public final v1.t0_2 enabledState;
    public final v1.t0_2 dialogState;
    public final v1.t0_2 cancelState;

    /**
     * Arguments keep the same order as the VoiceTaskJob constructor, so a new state must be added
     * in the same place in both.
     */
    public StartVoiceTaskAction(qe.z_2 coroutineScope, PendingMessage pendingMessage, SessionManager sessionManager, int i, boolean z, MessageStore messageStore, Conversation conversation, MainApi mainApi, Context context, v1.t0_2 mutableState, v1.t0_2 mutableState2, v1.z0_2 mutableIntState, v1.t0_2 mutableState3, v1.t0_2 mutableState4, v1.t0_2 mutableState5, v1.a1_2 longValue, v1.t0_2 mutableState6, v1.t0_2 mutableState7, v1.t0_2 mutableState8, v1.t0_2 mutableState9) {
        this.scope = coroutineScope;
        this.pendingMessage = pendingMessage;
        this.sessionManager = sessionManager;
        this.mode = i;
        this.enabled = z;
        this.messageStore = messageStore;
        this.conversation = conversation;
        this.api = mainApi;
        this.context = context;
        this.textState = mutableState;
        this.resultState = mutableState2;
        this.countState = mutableIntState;
        this.errorState = mutableState3;
        this.loadingState = mutableState4;
        this.progressState = mutableState5;
        this.timestamp = longValue;
        this.visibleState = mutableState6;
        this.enabledState = mutableState7;
        this.dialogState = mutableState8;
        this.cancelState = mutableState9;
    }

    @Override
    public final Object b() {
        // Every call builds a new VoiceTaskJob from the captured values, so repeated taps start
        // independent jobs that share the same state objects.
        VoiceTaskJob voiceTaskJob = new VoiceTaskJob(this.pendingMessage, this.sessionManager, this.mode, this.enabled, this.messageStore, this.conversation, this.api, this.context, this.textState, this.resultState, this.countState, this.errorState, this.loadingState, this.progressState, this.timestamp, this.visibleState, this.enabledState, this.dialogState, this.cancelState, null);
        // Mask 3 sets the two low bits, leaving both null arguments at their defaults; the job is
        // launched in scope and b() returns without waiting.
        qe.b0_2.x(this.scope, null, null, voiceTaskJob, 3);
        return qd.a0_2.a;
    }
}
