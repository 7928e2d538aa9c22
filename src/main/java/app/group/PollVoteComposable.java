package app.group;

import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import fe.a_2;
import fe.c_2;
import fe.e_2;
import qd.a0_2;
import v1.b_2;
import v1.n_2;

/**
 * Renders ComposeHelpers.PollVoteSection from the values captured at construction and always
 * returns a0_2.a.
 */
public final class PollVoteComposable implements e_2 {
    public final MainApi api;
    public final int groupId;
    public final Integer pollId;
    public final a_2 onDismiss;
    public final c_2 onUpdated;
    public final c_2 onMessage;
    public final Integer postId;

    public PollVoteComposable(MainApi api, int groupId, Integer pollId, a_2 onDismiss, c_2 onUpdated, c_2 onMessage, Integer postId, int flags) {
        this.api = api;
        this.groupId = groupId;
        this.pollId = pollId;
        this.onDismiss = onDismiss;
        this.onUpdated = onUpdated;
        this.onMessage = onMessage;
        this.postId = postId;
    }

    @Override // fe.e_2
    public final Object i(Object composerArg, Object changed) {
        n_2 composer = (n_2) composerArg;
        // The flags handed on come from b_2.C(199681) on every call, not from changed or from the
        // constructor's flags argument, which is not stored.
        int updatedFlags = b_2.C(199681);
        Integer postId = this.postId;
        ComposeHelpers.PollVoteSection(this.api, this.groupId, this.pollId, this.onDismiss, this.onUpdated, this.onMessage, postId, composer, updatedFlags);
        return a0_2.a;
    }
}
