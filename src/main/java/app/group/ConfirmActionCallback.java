package app.group;

import app.profile2.ComposeHelpers;

import v1.t0_2;
import v1.z0_2;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;

import fe.Function0;

import qd.Unit;

import qe.CoroutineScope;
import qe.b0_2;

/**
 * Click handler that starts a comment post for groupSpacePost in the group.
 */
public final class ConfirmActionCallback implements Function0 {
    public final CoroutineScope scope;
    public final t0_2 submitting;
    public final MainApi mainApi;
    public final int groupId;
    public final GroupSpacePost groupSpacePost;
    public final t0_2 textState;
    public final t0_2 screenState1;
    public final t0_2 screenState2;
    public final z0_2 countState;
    public final t0_2 screenState3;
    public final t0_2 screenState4;

    public ConfirmActionCallback(int groupId, CoroutineScope scope, t0_2 submitting, t0_2 textState, t0_2 screenState1, t0_2 screenState2, t0_2 screenState3, t0_2 screenState4, z0_2 countState, GroupSpacePost groupSpacePost, MainApi mainApi) {
        this.scope = scope;
        this.submitting = submitting;
        this.mainApi = mainApi;
        this.groupId = groupId;
        this.groupSpacePost = groupSpacePost;
        this.textState = textState;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
        this.countState = countState;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
    }

    @Override
    public final Object invoke() {
        // submitting is set before the launch, so it is already set when PostCommentAction starts.
        // Nothing here reads submitting first, so each call launches another request.
        ComposeHelpers.writeActive(this.submitting, true);
        // Launch the post request in the given scope.
        b0_2.x(this.scope, null, null, new PostCommentAction(this.mainApi, this.groupId, this.groupSpacePost, this.textState, this.scope, this.screenState1, this.screenState2, this.countState, this.screenState3, this.screenState4, this.submitting, null), 3);
        return Unit.INSTANCE;
    }
}
