package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

/** 在协程作用域中启动 AutoDeleteSettingJob。 */
public final class LaunchUploadAction implements fe.a_2 {
    public final qe.z_2 scope;
    public final MainApi api;
    public final Conversation conversation;
    public final int itemId;
    public final String itemName;
    public final v1.z0_2 deleteTimeState;
    public final v1.t0_2 messageState;
    public final v1.t0_2 pendingState;
    public final boolean enabled;
    public final v1.t0_2 titleState;
    public final v1.z0_2 countState;
    public final int limit;
    public final MessageStore messageStore;
    public final v1.t0_2 resultState;
    public final v1.t0_2 statusState;
    public final v1.a1_2 timestamp;
    public final v1.t0_2 progressState;
    public final v1.t0_2 settingsState;

    /**
     * Apart from the leading scope, arguments follow the AutoDeleteSettingJob constructor order,
     * so new states must be added in matching positions.
     */
    public LaunchUploadAction(qe.z_2 coroutineScope, MainApi mainApi, Conversation conversation, int i, String str, v1.z0_2 mutableIntState, v1.t0_2 mutableState, v1.t0_2 mutableState2, boolean z, v1.t0_2 mutableState3, v1.z0_2 mutableIntState2, int i2, MessageStore messageStore, v1.t0_2 mutableState4, v1.t0_2 mutableState5, v1.a1_2 longValue, v1.t0_2 mutableState6, v1.t0_2 mutableState7) {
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
    public final Object b() {
        // itemId, itemName, limit and enabled are fixed when the action is built. Each call reuses
        // them with the current contents of the shared states.
        AutoDeleteSettingJob autoDeleteSettingJob = new AutoDeleteSettingJob(this.api, this.conversation, this.itemId, this.itemName, this.deleteTimeState, this.messageState, this.pendingState, this.enabled, this.titleState, this.countState, this.limit, this.messageStore, this.resultState, this.statusState, this.timestamp, this.progressState, this.settingsState, null);
        // Mask 3 leaves both null arguments at their defaults. The job runs in scope and this call
        // does not wait for it.
        qe.b0_2.x(this.scope, null, null, autoDeleteSettingJob, 3);
        return qd.a0_2.a;
    }
}
