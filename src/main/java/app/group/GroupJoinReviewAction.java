/*
 * Sends a review_join request for one pending join request when invoked: it approves in mode 0 and
 * rejects in any other mode. Both paths build a GroupActionRequest holding the group id, the
 * request's id and the decision string. They pass it to ComposeHelpers.launchReview together with
 * the session, the onDone function and the shared screen states. Apart from the decision and the
 * message string the two calls are identical, so any change to the argument list must be made in
 * both.
 */
package app.group;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.GroupJoinRequest;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

public final class GroupJoinReviewAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 approves; any other value, such as 1, rejects.
     */
    public final int mode;
    public final int groupId;
    /**
     * Its id is read only inside invoke, so the request must be non-null when the action runs, not
     * just when it is built. A null request throws NullPointerException at that point.
     */
    public final GroupJoinRequest request;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loading;
    public final MainApi session;
    /**
     * A plain function rather than a state holder, passed straight through to launchReview.
     */
    public final kotlin.jvm.functions.Function0 onDone;
    public final androidx.compose.runtime.MutableState refreshing;
    public final androidx.compose.runtime.MutableState failure;
    public final androidx.compose.runtime.MutableState success;
    public final androidx.compose.runtime.MutableState items;
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableIntState callback;
    public final androidx.compose.runtime.MutableState dialog;
    public final androidx.compose.runtime.MutableState message;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState enabled;
    public final androidx.compose.runtime.MutableState query;
    public final androidx.compose.runtime.MutableState sortOrder;
    public final androidx.compose.runtime.MutableState filter;
    public final androidx.compose.runtime.MutableState anchor;
    public final androidx.compose.runtime.MutableState pageIndex;
    public final androidx.compose.runtime.MutableState totalCount;
    public final androidx.compose.runtime.MutableState hasMore;
    public final androidx.compose.runtime.MutableState cursor;

    /**
     * mode is the last parameter, and anchor comes after cursor; both differ from the field order.
     */
    public GroupJoinReviewAction(int groupId, GroupJoinRequest request, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loading, MainApi session, kotlin.jvm.functions.Function0 onDone, androidx.compose.runtime.MutableState refreshing, androidx.compose.runtime.MutableState failure, androidx.compose.runtime.MutableState success, androidx.compose.runtime.MutableState items, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableIntState callback, androidx.compose.runtime.MutableState dialog, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.MutableState query, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableState filter, androidx.compose.runtime.MutableState pageIndex, androidx.compose.runtime.MutableState totalCount, androidx.compose.runtime.MutableState hasMore, androidx.compose.runtime.MutableState cursor, androidx.compose.runtime.MutableState anchor, int mode) {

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
    public final Object invoke() {
        // Mode 0 falls through the empty case to the approve call after the switch. Every other
        // mode returns from the default block after the reject call.
        switch (this.mode) {
            default: {
                // groupId fills the second slot, the request id the seventh and the decision the
                // ninth; the remaining slots stay null.
                ComposeHelpers.launchReview(this.groupId, 30, this.onDone, "\u5df2\u62d2\u7edd\u5165\u7fa4\u7533\u8bf7", this.scope, this.loading, this.refreshing, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.callback, new GroupActionRequest("review_join", this.groupId, null, null, null, null, this.request.id, null, "rejected", null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1284,
                        268435455), this.session);
                return kotlin.Unit.INSTANCE;
            }
            case 0: 
        }
        // Same call as the reject path, with approved as the decision and a different message
        // string.
        ComposeHelpers.launchReview(this.groupId, 30, this.onDone, "\u5df2\u901a\u8fc7\u5165\u7fa4\u7533\u8bf7", this.scope, this.loading, this.refreshing, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.callback, new GroupActionRequest("review_join", this.groupId, null, null, null, null, this.request.id, null, "approved", null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1284,
                268435455), this.session);
        return kotlin.Unit.INSTANCE;
    }
}
