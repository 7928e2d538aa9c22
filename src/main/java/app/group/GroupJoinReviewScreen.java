package app.group;

import app.chat.GroupActionButtons;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

/**
 * Content lambda for the review button. It keeps one cached click action per set of keyed inputs,
 * and the button is disabled while visible reads true.
 */
public final class GroupJoinReviewScreen implements fe.e_2 {
    public final qe.z_2 scope;
    public final MainApi session;
    public final int groupId;
    public final v1.t0_2 loading;
    public final v1.t0_2 refreshing;
    public final v1.t0_2 failure;
    public final v1.t0_2 success;
    public final v1.t0_2 items;
    public final v1.t0_2 selection;
    public final v1.t0_2 dialog;
    public final v1.t0_2 message;
    public final v1.t0_2 progress;
    public final v1.t0_2 visible;
    public final v1.t0_2 enabled;
    public final v1.t0_2 query;
    public final v1.t0_2 sortOrder;
    public final v1.t0_2 filter;
    public final v1.t0_2 anchor;
    public final v1.z0_2 callback;
    public final v1.t0_2 hasMore;
    public final v1.t0_2 totalCount;
    public final v1.t0_2 dismissAfterSuccess;
    public final v1.t0_2 onDone;
    public final v1.t0_2 pageIndex;

    public GroupJoinReviewScreen(int groupId, v1.t0_2 loading, v1.t0_2 refreshing, v1.t0_2 failure, v1.t0_2 success, v1.t0_2 items, qe.z_2 scope, v1.t0_2 selection, MainApi session, v1.t0_2 dialog, v1.t0_2 message, v1.t0_2 progress, v1.t0_2 visible, v1.t0_2 enabled, v1.z0_2 callback, v1.t0_2 query, v1.t0_2 sortOrder, v1.t0_2 filter, v1.t0_2 anchor, v1.t0_2 hasMore, v1.t0_2 totalCount, v1.t0_2 dismissAfterSuccess, v1.t0_2 onDone, v1.t0_2 pageIndex) {

        this.scope = scope;
        this.session = session;
        this.groupId = groupId;
        this.loading = loading;
        this.refreshing = refreshing;
        this.failure = failure;
        this.success = success;
        this.items = items;
        this.selection = selection;
        this.dialog = dialog;
        this.message = message;
        this.progress = progress;
        this.visible = visible;
        this.enabled = enabled;
        this.query = query;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.anchor = anchor;
        this.callback = callback;
        this.hasMore = hasMore;
        this.totalCount = totalCount;
        this.dismissAfterSuccess = dismissAfterSuccess;
        this.onDone = onDone;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object i(Object object2, Object object3) {
        v1.n_2 composer = (v1.n_2) object2;
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((((Number) object3).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            v1.t0_2 visible = this.visible;
            // The button is enabled only while ComposeHelpers.readVisible(visible) returns false.
            boolean buttonEnabled = !ComposeHelpers.readVisible(visible);
            composer.W(-1224400529);
            // The non-short-circuit | makes every check run even after one of them reports a
            // change. Only scope, session, groupId and the holders from loading to progress form
            // the key. A new instance of a later field, such as query or onDone, does not rebuild
            // the action, which keeps the instances it was built with.
            boolean changed = composer.i(this.scope) | composer.i(this.session) | composer.e(this.groupId)
                    | composer.g(this.loading) | composer.g(this.refreshing) | composer.g(this.failure)
                    | composer.g(this.success) | composer.g(this.items) | composer.g(this.selection)
                    | composer.g(this.dialog) | composer.g(this.message) | composer.g(this.progress);
            Object object5 = composer.L();
            // Rebuild the click action only when one of its inputs changed.
            if (changed || object5 == v1.k_2.a) {
                PreferenceSaveAction action = new PreferenceSaveAction(this.groupId, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.scope, this.visible, this.session, this.enabled, this.query, this.sortOrder, this.filter, this.anchor, this.callback, this.hasMore, this.totalCount, this.dismissAfterSuccess, this.loading, this.refreshing, this.failure, this.onDone, this.pageIndex);
                composer.g0(action);
                object5 = action;
            }
            fe.a_2 function0 = (fe.a_2) object5;
            composer.p(false);
            // The same visible holder drives both buttonEnabled and GroupActionButtons, so both
            // read one state.
            s1.t3_2.h(function0, null, buttonEnabled, null, null, null, d2.m_2.d(-1041780941, new GroupActionButtons(visible, 17), composer), composer, 805306368, 506);
        }
        return qd.a0_2.a;
    }
}
