/*
 * A no-argument callback that, when invoked, first sets a boolean state to true and then hands the
 * coroutine scope plus a newly built suspend action to qe.b0_2.x. Kinds 0 and 1 build a
 * SuspendAction from the api, index, data state, status state and extra state. They differ only in
 * which setter flips the flag and in the trailing mode number, 2 or 3. Any other kind builds a
 * GroupActionSuspend around a GroupSpacePost. Each invoke returns kotlin.Unit.INSTANCE.
 */
package app.profile;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;
import app.group.GroupActionSuspend;
import app.group.SuspendAction;
import app.profile2.UserProfileKt;
import app.profile2.VideoScreensKt;

public final class LaunchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState flagState;
    public final MainApi api;
    public final int index;
    public final androidx.compose.runtime.MutableState dataState;
    public final androidx.compose.runtime.MutableState statusState;
    public final Object extra;

    /**
     * Argument order differs from field order: the first int becomes index and the second becomes
     * kind. Kinds 0 and 1 cast extra back to MutableState, so this constructor suits them. With
     * any other kind, the default branch would cast a MutableState to GroupSpacePost and throw
     * ClassCastException.
     */
    public LaunchAction(int i, int i1, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, MainApi mainApi) {
        this.kind = i1;
        this.scope = coroutineScope;
        this.flagState = mutableState;
        this.api = mainApi;
        this.index = i;
        this.dataState = mutableState2;
        this.statusState = mutableState3;
        this.extra = mutableState4;
    }

    @Override
    public final Object invoke() {
        Object obj = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState flag = this.flagState;
                // In every branch the flag is set before qe.b0_2.x is called, so the state already
                // reads true when the action object is created and handed over.
                UserProfileKt.setMenuOpen(flag, true);
                qe.b0_2.x(scope, null, null, new SuspendAction(api, index, dataState, statusState, mutableState, flag, null, 2), 3);
                break;
            case 1:
                androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState flag2 = this.flagState;
                VideoScreensKt.setPublished(flag2, true);
                qe.b0_2.x(scope, null, null, new SuspendAction(api, index, dataState, statusState, mutableState2, flag2, null, 3), 3);
                break;
            default:
                // Only this branch treats extra as a post, and it writes the flag through setValue
                // directly instead of a helper setter.
                GroupSpacePost groupSpacePost = (GroupSpacePost) this.extra;
                flagState.setValue(Boolean.TRUE);
                qe.b0_2.x(scope, null, null, new GroupActionSuspend(api, index, groupSpacePost, dataState, statusState, flagState, null, 1), 3);
                break;
        }
        return obj;
    }

    /**
     * Always produces kind 2, so invoke takes the default branch with a GroupSpacePost stored as
     * extra.
     */
    public LaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, MainApi mainApi, int i, GroupSpacePost groupSpacePost, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.kind = 2;
        this.scope = coroutineScope;
        this.flagState = mutableState;
        this.api = mainApi;
        this.index = i;
        this.extra = groupSpacePost;
        this.dataState = mutableState2;
        this.statusState = mutableState3;
    }
}
