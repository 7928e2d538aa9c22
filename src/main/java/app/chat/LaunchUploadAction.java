/*
 * A no-argument action that, when invoked, builds an AutoDeleteSettingJob from seventeen of its
 * captured values and launches it as a coroutine in the captured scope, returning Unit at once
 * without waiting. Every field is final and passed through unchanged, so the job works on the same
 * Compose state holders the caller owns, and the action keeps no state of its own. Each invocation
 * creates a fresh job, so invoking twice starts two independent coroutines.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

/** 在协程作用域中启动 AutoDeleteSettingJob。 */
public final class LaunchUploadAction implements kotlin.jvm.functions.Function0 {
    /**
     * Used only to launch the job and not handed to it; since the launch adds no Job of its own,
     * cancelling this scope cancels the coroutine.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MainApi api;
    public final Conversation conversation;
    public final int itemId;
    public final String itemName;
    public final androidx.compose.runtime.MutableIntState deleteTimeState;
    public final androidx.compose.runtime.MutableState messageState;
    public final androidx.compose.runtime.MutableState pendingState;
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState titleState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final int limit;
    public final MessageStore messageStore;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableState statusState;
    public final androidx.compose.runtime.MutableLongState timestamp;
    public final androidx.compose.runtime.MutableState progressState;
    public final androidx.compose.runtime.MutableState settingsState;

    /**
     * Parameters come in field order, and the job's constructor takes the same order with the
     * scope left out.
     */
    public LaunchUploadAction(kotlinx.coroutines.CoroutineScope coroutineScope, MainApi mainApi, Conversation conversation, int i, String str, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, boolean z, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableIntState mutableIntState2, int i2, MessageStore messageStore, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableLongState longValue, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7) {
        this.scope = coroutineScope;
        this.api = mainApi;
        this.conversation = conversation;
        this.itemId = i;
        this.itemName = str;
        this.deleteTimeState = mutableIntState;
        this.messageState = mutableState;
        this.pendingState = mutableState2;
        this.enabled = z;
        this.titleState = mutableState3;
        this.countState = mutableIntState2;
        this.limit = i2;
        this.messageStore = messageStore;
        this.resultState = mutableState4;
        this.statusState = mutableState5;
        this.timestamp = longValue;
        this.progressState = mutableState6;
        this.settingsState = mutableState7;
    }

    @Override
    public final Object invoke() {
        // The job receives the state holders themselves rather than their current values, so it
        // sees whatever they hold when it reads them.
        AutoDeleteSettingJob autoDeleteSettingJob = new AutoDeleteSettingJob(this.api, this.conversation, this.itemId, this.itemName, this.deleteTimeState, this.messageState, this.pendingState, this.enabled, this.titleState, this.countState, this.limit, this.messageStore, this.resultState, this.statusState, this.timestamp, this.progressState, this.settingsState);
        // An empty extra context and default start mean the coroutine inherits the scope's
        // dispatcher and is scheduled immediately; the lambda ignores its scope argument and
        // forwards only the continuation to the job.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> autoDeleteSettingJob.invoke(c));
        // Returns once the coroutine is launched; exceptions inside the job go to the scope, not
        // to the caller of invoke.
        return kotlin.Unit.INSTANCE;
    }
}
