package app.group;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import fe.a_2;
import qd.a0_2;
import qe.z_2;
import rd.t_2;
import v1.t0_2;
import v1.z0_2;

/**
 * Selects post and resets the list state before ComposeHelpers.launchAutoSend.
 */
public final class PollInitAction implements a_2 {
    public final t0_2 selectedState;
    public final GroupSpacePost post;
    public final MainApi api;
    public final t0_2 itemsState;
    public final int groupId;
    public final t0_2 flagState;
    public final t0_2 messageState;
    public final t0_2 statusState;
    public final z_2 scope;
    public final z0_2 pageState;

    public PollInitAction(int groupId, z_2 scope, t0_2 selectedState, t0_2 itemsState, t0_2 flagState, t0_2 messageState, t0_2 statusState, z0_2 pageState, GroupSpacePost post, MainApi api) {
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

    @Override // fe.a_2
    public final Object b() {
        t0_2 selectedState = this.selectedState;
        GroupSpacePost post = this.post;
        // The resets run first, so the launch starts with itemsState at t_2.P, flagState FALSE and
        // pageState after h(0). post must be non-null, because post.id is read.
        selectedState.setValue(post);
        t_2 emptyList = t_2.P;
        t0_2 itemsState = this.itemsState;
        itemsState.setValue(emptyList);
        t0_2 flagState = this.flagState;
        flagState.setValue(Boolean.FALSE);
        this.pageState.h(0);
        ComposeHelpers.launchAutoSend(this.groupId, post.id, this.scope, this.messageState, flagState, itemsState, this.statusState, this.pageState, this.api);
        return a0_2.a;
    }
}
