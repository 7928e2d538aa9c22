/*
 * Starts one of two group actions when invoked, and which one is fixed by the constructor that
 * built the object. Both paths first write UI state synchronously. Each then passes the captured
 * scope and a newly built action object to qe.b0_2.x. That object receives the session, group id,
 * owner post and the whole set of shared Compose states. Mode 0 writes true into loading and
 * builds a DeleteDynamicAction. Mode 1 clears loading, sets success to TRUE and builds a
 * PinToggleCoroutine. No state is read here, only written or passed on.
 */
package app.group;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

public final class GroupFormSubmitAction implements kotlin.jvm.functions.Function0 {
    /**
     * Always 0 or 1, fixed by the constructor. invoke takes the DeleteDynamicAction path for 0 and
     * the other path for any other value.
     */
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loading;
    public final androidx.compose.runtime.MutableState success;
    public final MainApi session;
    public final int groupId;
    public final GroupSpacePost owner;
    public final androidx.compose.runtime.MutableState failure;
    public final androidx.compose.runtime.MutableState refreshing;
    public final androidx.compose.runtime.MutableState items;
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableState anchor;
    public final androidx.compose.runtime.MutableIntState callback;
    public final androidx.compose.runtime.MutableState dialog;
    public final androidx.compose.runtime.MutableState message;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState enabled;
    public final androidx.compose.runtime.MutableState query;
    public final androidx.compose.runtime.MutableState sortOrder;
    public final androidx.compose.runtime.MutableState filter;
    public final androidx.compose.runtime.MutableState pageIndex;
    public final androidx.compose.runtime.MutableState totalCount;
    public final androidx.compose.runtime.MutableState hasMore;
    public final androidx.compose.runtime.MutableState cursor;
    public final androidx.compose.runtime.MutableState onDone;

    /**
     * Builds a mode-1 action. It differs from the other constructor only in argument order: here
     * two MutableStates come before the MainApi. Java overload resolution therefore picks this one
     * when success precedes session, so swapping those arguments silently changes which action
     * runs.
     */
    public GroupFormSubmitAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loading, androidx.compose.runtime.MutableState success, MainApi session, int groupId, GroupSpacePost owner, androidx.compose.runtime.MutableState failure, androidx.compose.runtime.MutableState refreshing, androidx.compose.runtime.MutableState items, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableState anchor, androidx.compose.runtime.MutableIntState callback, androidx.compose.runtime.MutableState dialog, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.MutableState query, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableState filter, androidx.compose.runtime.MutableState pageIndex, androidx.compose.runtime.MutableState totalCount, androidx.compose.runtime.MutableState hasMore, androidx.compose.runtime.MutableState cursor, androidx.compose.runtime.MutableState onDone) {
        this.mode = 1;
        this.scope = scope;
        this.loading = loading;
        this.success = success;
        this.session = session;
        this.groupId = groupId;
        this.owner = owner;
        this.failure = failure;
        this.refreshing = refreshing;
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
        this.onDone = onDone;
    }

    /**
     * Builds a mode-0 action. The MainApi comes right after loading, and success moves after the
     * owner post. Example: new GroupFormSubmitAction(scope, loading, session, 7, post, success,
     * ...) sets mode 0, so invoke builds a DeleteDynamicAction.
     */
    public GroupFormSubmitAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loading, MainApi session, int groupId, GroupSpacePost owner, androidx.compose.runtime.MutableState success, androidx.compose.runtime.MutableState failure, androidx.compose.runtime.MutableState refreshing, androidx.compose.runtime.MutableState items, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableState anchor, androidx.compose.runtime.MutableIntState callback, androidx.compose.runtime.MutableState dialog, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.MutableState query, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableState filter, androidx.compose.runtime.MutableState pageIndex, androidx.compose.runtime.MutableState totalCount, androidx.compose.runtime.MutableState hasMore, androidx.compose.runtime.MutableState cursor, androidx.compose.runtime.MutableState onDone) {
        this.mode = 0;
        this.scope = scope;
        this.loading = loading;
        this.session = session;
        this.groupId = groupId;
        this.owner = owner;
        this.success = success;
        this.failure = failure;
        this.refreshing = refreshing;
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
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0 runs the default block and returns from it. Mode 0 hits the empty
        // case, leaves the switch and runs the code after it.
        switch (this.mode) {
            default: {
                // Loading is cleared and success set to TRUE before PinToggleCoroutine is built,
                // so that object is handed states that already hold these values. Success is its
                // last state argument.
                this.loading.setValue(null);
                this.success.setValue(Boolean.TRUE);
                // The scope, two nulls, the new object and the value 3 are passed to qe.b0_2.x;
                // the mode-0 path uses the same call shape.
                qe.b0_2.x(this.scope, null, null,
                        new PinToggleCoroutine(this.session, this.groupId, this.owner, this.failure, this.scope, this.refreshing, this.items, this.selection, this.anchor, this.callback, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.onDone, this.success, null), 3);
                return kotlin.Unit.INSTANCE;
            }
            case 0: 
        }
        // This path writes true into loading, whereas the other path nulls it.
        ComposeHelpers.writeBoolean(this.loading, true);
        // DeleteDynamicAction takes success right after the owner post and loading last, an
        // argument layout unlike PinToggleCoroutine's. Keep each call in step with its class's
        // constructor when editing.
        qe.b0_2.x(this.scope, null, null,
                new DeleteDynamicAction(this.session, this.groupId, this.owner, this.success, this.failure, this.scope, this.refreshing, this.items, this.selection, this.anchor, this.callback, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.onDone, this.loading, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
