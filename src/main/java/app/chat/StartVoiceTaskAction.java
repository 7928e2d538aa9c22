/*
 * A no-argument action that, on each invocation, builds a new VoiceTaskJob from the captured
 * pending message, session, mode, flag, store, conversation, api, context and eleven Compose state
 * holders, then passes the job and the captured scope to qe.b0_2.x. It returns Unit right after
 * that call and keeps nothing between invocations. The job receives the holders themselves, so
 * whatever it writes is seen by any composable reading those same holders.
 */
package app.chat;

import android.content.Context;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

/** 在协程作用域中启动 VoiceTaskJob。 */
public final class StartVoiceTaskAction implements kotlin.jvm.functions.Function0 {
    /**
     * The only captured value not given to the job; it goes to qe.b0_2.x alongside it.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final PendingMessage pendingMessage;
    public final SessionManager sessionManager;
    /**
     * Passed to the job unchanged; this class never reads it.
     */
    public final int mode;
    public final boolean enabled;
    public final MessageStore messageStore;
    public final Conversation conversation;
    public final MainApi api;
    public final Context context;
    public final androidx.compose.runtime.MutableState textState;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState progressState;
    public final androidx.compose.runtime.MutableLongState timestamp;
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.runtime.MutableState enabledState;
    public final androidx.compose.runtime.MutableState dialogState;
    public final androidx.compose.runtime.MutableState cancelState;

    /**
     * Parameters arrive in field order, which is also the job's constructor order without the
     * scope.
     */
    public StartVoiceTaskAction(kotlinx.coroutines.CoroutineScope coroutineScope, PendingMessage pendingMessage, SessionManager sessionManager, int i, boolean z, MessageStore messageStore, Conversation conversation, MainApi mainApi, Context context, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableLongState longValue, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9) {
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
    public final Object invoke() {
        // A fresh job is built on every call, so two taps produce two jobs; the trailing null is
        // its last constructor argument.
        VoiceTaskJob voiceTaskJob = new VoiceTaskJob(this.pendingMessage, this.sessionManager, this.mode, this.enabled, this.messageStore, this.conversation, this.api, this.context, this.textState, this.resultState, this.countState, this.errorState, this.loadingState, this.progressState, this.timestamp, this.visibleState, this.enabledState, this.dialogState, this.cancelState, null);
        // The scope, two nulls, the job and 3 are passed to qe.b0_2.x as given; nothing from that
        // call is returned to this action's caller.
        qe.b0_2.x(this.scope, null, null, voiceTaskJob, 3);
        return kotlin.Unit.INSTANCE;
    }
}
