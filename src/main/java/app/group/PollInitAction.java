/*
 * Callback that selects one GroupSpacePost and restarts its loading from scratch. It stores the
 * post in selectedState, replaces itemsState with an empty list, clears flagState and sets
 * pageState to 0. Only then does it call ComposeHelpers.launchAutoSend with the post's id and the
 * same state holders, so the launch starts after all the resets are written. It always returns
 * Unit.INSTANCE.
 */
package app.group;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class PollInitAction implements Function0 {
    public final MutableState selectedState;
    public final GroupSpacePost post;
    public final MainApi api;
    public final MutableState itemsState;
    public final int groupId;
    public final MutableState flagState;
    public final MutableState messageState;
    public final MutableState statusState;
    public final CoroutineScope scope;
    public final MutableIntState pageState;

    /**
     * Parameter order differs from field order: groupId and scope come first, and post and api
     * come last, after the page counter.
     */
    public PollInitAction(int groupId, CoroutineScope scope, MutableState selectedState, MutableState itemsState, MutableState flagState, MutableState messageState, MutableState statusState, MutableIntState pageState, GroupSpacePost post, MainApi api) {
        this.selectedState = selectedState;
        this.post = post;
        this.api = api;
        this.itemsState = itemsState;
        this.groupId = groupId;
        this.flagState = flagState;
        this.messageState = messageState;
        this.statusState = statusState;
        this.scope = scope;
        this.pageState = pageState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState selectedState = this.selectedState;
        GroupSpacePost post = this.post;
        selectedState.setValue(post);
        java.util.List emptyList = CollectionsKt.emptyList();
        MutableState itemsState = this.itemsState;
        itemsState.setValue(emptyList);
        MutableState flagState = this.flagState;
        flagState.setValue(Boolean.FALSE);
        // The page restarts at 0 on every invoke. Picking the same post again therefore also
        // empties the items and resets the page, not only a change of post.
        this.pageState.setIntValue(0);
        // flagState and itemsState are passed as the locals that were just reset, so
        // launchAutoSend receives the same holders it will find cleared.
        ComposeHelpers.launchAutoSend(this.groupId, post.getId(), this.scope, this.messageState, flagState, itemsState, this.statusState, this.pageState, this.api);
        return Unit.INSTANCE;
    }
}
