/*
 * Emits composable content through s1.t3_2.h as a Function2 that takes the Composer and a change
 * mask. On each pass that does not skip, it derives an enabled flag from the visible state. It
 * then reuses or rebuilds a PreferenceSaveAction that holds every captured state. The action, the
 * flag and a GroupActionButtons block built on the same visible state are all handed to s1.t3_2.h.
 * The cached action lives in the composer between passes, so what it captured persists until it is
 * rebuilt.
 */
package app.group;

import app.chat.GroupActionButtons;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

public final class GroupJoinReviewScreen implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MainApi session;
    public final int groupId;
    public final androidx.compose.runtime.MutableState loading;
    public final androidx.compose.runtime.MutableState refreshing;
    public final androidx.compose.runtime.MutableState failure;
    public final androidx.compose.runtime.MutableState success;
    public final androidx.compose.runtime.MutableState items;
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableState dialog;
    public final androidx.compose.runtime.MutableState message;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState enabled;
    public final androidx.compose.runtime.MutableState query;
    public final androidx.compose.runtime.MutableState sortOrder;
    public final androidx.compose.runtime.MutableState filter;
    public final androidx.compose.runtime.MutableState anchor;
    public final androidx.compose.runtime.MutableIntState callback;
    public final androidx.compose.runtime.MutableState hasMore;
    public final androidx.compose.runtime.MutableState totalCount;
    public final androidx.compose.runtime.MutableState dismissAfterSuccess;
    public final androidx.compose.runtime.MutableState onDone;
    public final androidx.compose.runtime.MutableState pageIndex;

    /**
     * The parameter order differs from the field order (groupId first, scope seventh, session
     * ninth), so callers must match arguments by position.
     */
    public GroupJoinReviewScreen(int groupId, androidx.compose.runtime.MutableState loading, androidx.compose.runtime.MutableState refreshing, androidx.compose.runtime.MutableState failure, androidx.compose.runtime.MutableState success, androidx.compose.runtime.MutableState items, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState selection, MainApi session, androidx.compose.runtime.MutableState dialog, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.MutableIntState callback, androidx.compose.runtime.MutableState query, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableState filter, androidx.compose.runtime.MutableState anchor, androidx.compose.runtime.MutableState hasMore, androidx.compose.runtime.MutableState totalCount, androidx.compose.runtime.MutableState dismissAfterSuccess, androidx.compose.runtime.MutableState onDone, androidx.compose.runtime.MutableState pageIndex) {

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
    public final Object invoke(Object object2, Object object3) {
        return i(object2, object3);
    }

    /**
     * Only the low two bits of the mask are tested. Example: masks 2 and 6 both give 2 and may
     * skip when composer.B() returns true, while 3 gives 3 and always composes.
     */
    public final Object i(Object object2, Object object3) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((((Number) object3).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            androidx.compose.runtime.MutableState visible = this.visible;
            // The flag is the negation of readVisible. Example: if visible reads as true,
            // buttonEnabled is false.
            boolean buttonEnabled = !ComposeHelpers.readVisible(visible);
            composer.W(-1224400529);
            // Bitwise | rather than || evaluates every comparison on each pass. Only scope,
            // session, groupId and nine of the states are compared. A cached action keeps the
            // references it was built with for the other twelve captured states.
            boolean changed = composer.i(this.scope) | composer.i(this.session) | composer.e(this.groupId)
                    | composer.g(this.loading) | composer.g(this.refreshing) | composer.g(this.failure)
                    | composer.g(this.success) | composer.g(this.items) | composer.g(this.selection)
                    | composer.g(this.dialog) | composer.g(this.message) | composer.g(this.progress);
            Object object5 = composer.L();
            // Rebuild the click action only when one of its inputs changed.
            if (changed || object5 == v1.k_2.a) {
                // The action captures all twenty-four inputs of this screen in its own constructor
                // order, which differs from this class's order.
                PreferenceSaveAction action = new PreferenceSaveAction(this.groupId, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.scope, this.visible, this.session, this.enabled, this.query, this.sortOrder, this.filter, this.anchor, this.callback, this.hasMore, this.totalCount, this.dismissAfterSuccess, this.loading, this.refreshing, this.failure, this.onDone, this.pageIndex);
                composer.g0(action);
                // Whether newly built or reused, object5 is the function passed on below.
                object5 = action;
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) object5;
            composer.p(false);
            // The same visible state feeds both the enabled flag and GroupActionButtons with mode
            // 17; the integer constants are passed through unchanged.
            s1.t3_2.h(function0, null, buttonEnabled, null, null, null, d2.m_2.d(-1041780941, new GroupActionButtons(visible, 17), composer), composer, 805306368, 506);
        }
        return kotlin.Unit.INSTANCE;
    }
}
