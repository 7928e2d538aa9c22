package app.group;

import lorvenix.core.GroupActionRequest;
import app.core.GroupJoinRequest;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

/**
 * Click action that answers one join request for groupId. mode chooses between approving and
 * rejecting, and request.id is the id sent either way.
 */
public final class GroupJoinReviewAction implements fe.a_2 {
    public final int mode;
    public final int groupId;
    public final GroupJoinRequest request;
    public final qe.z_2 scope;
    public final v1.t0_2 loading;
    public final MainApi session;
    public final fe.a_2 onDone;
    public final v1.t0_2 refreshing;
    public final v1.t0_2 failure;
    public final v1.t0_2 success;
    public final v1.t0_2 items;
    public final v1.t0_2 selection;
    public final v1.z0_2 callback;
    public final v1.t0_2 dialog;
    public final v1.t0_2 message;
    public final v1.t0_2 progress;
    public final v1.t0_2 visible;
    public final v1.t0_2 enabled;
    public final v1.t0_2 query;
    public final v1.t0_2 sortOrder;
    public final v1.t0_2 filter;
    public final v1.t0_2 anchor;
    public final v1.t0_2 pageIndex;
    public final v1.t0_2 totalCount;
    public final v1.t0_2 hasMore;
    public final v1.t0_2 cursor;

    public GroupJoinReviewAction(int groupId, GroupJoinRequest request, qe.z_2 scope, v1.t0_2 loading, MainApi session, fe.a_2 onDone, v1.t0_2 refreshing, v1.t0_2 failure, v1.t0_2 success, v1.t0_2 items, v1.t0_2 selection, v1.z0_2 callback, v1.t0_2 dialog, v1.t0_2 message, v1.t0_2 progress, v1.t0_2 visible, v1.t0_2 enabled, v1.t0_2 query, v1.t0_2 sortOrder, v1.t0_2 filter, v1.t0_2 pageIndex, v1.t0_2 totalCount, v1.t0_2 hasMore, v1.t0_2 cursor, v1.t0_2 anchor, int mode) {

        this.mode = mode;
        this.groupId = groupId;
        this.request = request;
        this.scope = scope;
        this.loading = loading;
        this.session = session;
        this.onDone = onDone;
        this.refreshing = refreshing;
        this.failure = failure;
        this.success = success;
        this.items = items;
        this.selection = selection;
        this.anchor = anchor;
        this.callback = callback;
        this.dialog = dialog;
        this.message = message;
        this.progress = progress;
        this.visible = visible;
        this.enabled = enabled;
        this.query = query;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.pageIndex = pageIndex;
        this.totalCount = totalCount;
        this.hasMore = hasMore;
        this.cursor = cursor;
    }

    @Override
    public final Object b() {
        // Only mode 0 approves. Every other value, including any value not listed, takes the
        // default branch and rejects.
        switch (this.mode) {
            default: {
                // Rejection sends "review_join" with status "rejected". Apart from the status and
                // the message string, the arguments are the same as in the approval call below.
                ComposeHelpers.launchReview(this.groupId, 30, this.onDone, "\u5df2\u62d2\u7edd\u5165\u7fa4\u7533\u8bf7", this.scope, this.loading, this.refreshing, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.callback, new GroupActionRequest("review_join", this.groupId, null, null, null, null, this.request.id, null, "rejected", null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1284,
                        268435455), this.session);
                return qd.a0_2.a;
            }
            // This empty case falls out of the switch and reaches the approval call below.
            case 0: 
        }
        // Approval mirrors the rejection call, so keep the two calls in step whenever either one
        // changes. The two trailing ints are identical in both branches.
        ComposeHelpers.launchReview(this.groupId, 30, this.onDone, "\u5df2\u901a\u8fc7\u5165\u7fa4\u7533\u8bf7", this.scope, this.loading, this.refreshing, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.callback, new GroupActionRequest("review_join", this.groupId, null, null, null, null, this.request.id, null, "approved", null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1284,
                268435455), this.session);
        return qd.a0_2.a;
    }
}
