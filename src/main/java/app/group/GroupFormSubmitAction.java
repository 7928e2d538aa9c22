package app.group;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

/**
 * Submit action for a group post by owner. The constructor chosen fixes mode, and each mode starts
 * a different task on scope.
 */
public final class GroupFormSubmitAction implements fe.a_2 {
    public final int mode;
    public final qe.z_2 scope;
    public final v1.t0_2 loading;
    public final v1.t0_2 success;
    public final MainApi session;
    public final int groupId;
    public final GroupSpacePost owner;
    public final v1.t0_2 failure;
    public final v1.t0_2 refreshing;
    public final v1.t0_2 items;
    public final v1.t0_2 selection;
    public final v1.t0_2 anchor;
    public final v1.z0_2 callback;
    public final v1.t0_2 dialog;
    public final v1.t0_2 message;
    public final v1.t0_2 progress;
    public final v1.t0_2 visible;
    public final v1.t0_2 enabled;
    public final v1.t0_2 query;
    public final v1.t0_2 sortOrder;
    public final v1.t0_2 filter;
    public final v1.t0_2 pageIndex;
    public final v1.t0_2 totalCount;
    public final v1.t0_2 hasMore;
    public final v1.t0_2 cursor;
    public final v1.t0_2 onDone;

    /**
     * This overload fixes mode 1. It differs from the other overload only in where success sits,
     * so moving that argument switches which branch runs.
     */
    public GroupFormSubmitAction(qe.z_2 scope, v1.t0_2 loading, v1.t0_2 success, MainApi session, int groupId, GroupSpacePost owner, v1.t0_2 failure, v1.t0_2 refreshing, v1.t0_2 items, v1.t0_2 selection, v1.t0_2 anchor, v1.z0_2 callback, v1.t0_2 dialog, v1.t0_2 message, v1.t0_2 progress, v1.t0_2 visible, v1.t0_2 enabled, v1.t0_2 query, v1.t0_2 sortOrder, v1.t0_2 filter, v1.t0_2 pageIndex, v1.t0_2 totalCount, v1.t0_2 hasMore, v1.t0_2 cursor, v1.t0_2 onDone) {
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
     * This overload, with success placed after owner, fixes mode 0.
     */
    public GroupFormSubmitAction(qe.z_2 scope, v1.t0_2 loading, MainApi session, int groupId, GroupSpacePost owner, v1.t0_2 success, v1.t0_2 failure, v1.t0_2 refreshing, v1.t0_2 items, v1.t0_2 selection, v1.t0_2 anchor, v1.z0_2 callback, v1.t0_2 dialog, v1.t0_2 message, v1.t0_2 progress, v1.t0_2 visible, v1.t0_2 enabled, v1.t0_2 query, v1.t0_2 sortOrder, v1.t0_2 filter, v1.t0_2 pageIndex, v1.t0_2 totalCount, v1.t0_2 hasMore, v1.t0_2 cursor, v1.t0_2 onDone) {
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
    public final Object b() {
        // Only modes 0 and 1 are ever set, so the default branch handles mode 1.
        switch (this.mode) {
            default: {
                // Mode 1 clears loading and sets success to TRUE before the launch call. success
                // is then also handed to GroupPostSubmitTask as its last holder.
                this.loading.setValue(null);
                this.success.setValue(Boolean.TRUE);
                qe.b0_2.x(this.scope, null, null,
                        new GroupPostSubmitTask(this.session, this.groupId, this.owner, this.failure, this.scope, this.refreshing, this.items, this.selection, this.anchor, this.callback, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.onDone, this.success, null), 3);
                return qd.a0_2.a;
            }
            case 0: 
        }
        // Mode 0 sets loading to true through ComposeHelpers before the launch call. It then
        // passes loading to GroupPostTask, whereas mode 1 passes success in that place.
        ComposeHelpers.writeBoolean(this.loading, true);
        qe.b0_2.x(this.scope, null, null,
                new GroupPostTask(this.session, this.groupId, this.owner, this.success, this.failure, this.scope, this.refreshing, this.items, this.selection, this.anchor, this.callback, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.onDone, this.loading, null), 3);
        return qd.a0_2.a;
    }
}
