package app.group;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.GroupHubPoll;
import app.core.GroupHubPollOption;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import app.util.CollectionUtilsKt;
import fe.a_2;
import qd.a0_2;
import qe.z_2;
import v1.t0_2;
import v1.z0_2;

/**
 * Submits a vote for one option of poll through ComposeHelpers.launchPollUpdate. The state holders
 * are passed straight through in launchPollUpdate's order. pageState, the only z0_2, comes after
 * the t0_2 states.
 */
public final class VotePollSubmitAction implements a_2 {
    public final int kind;
    public final int groupId;
    public final GroupHubPoll poll;
    public final GroupHubPollOption option;
    public final z_2 scope;
    public final t0_2 busyState;
    public final MainApi api;
    public final a_2 onDone;
    public final t0_2 listState;
    public final t0_2 itemsState;
    public final t0_2 entriesState;
    public final t0_2 recordsState;
    public final t0_2 rowsState;
    public final z0_2 pageState;
    public final t0_2 headerState;
    public final t0_2 footerState;
    public final t0_2 statusState;
    public final t0_2 errorState;
    public final t0_2 noticeState;
    public final t0_2 countState;
    public final t0_2 filterState;
    public final t0_2 queryState;
    public final t0_2 sortState;
    public final t0_2 modeState;
    public final t0_2 tabState;
    public final t0_2 selectionState;
    public final t0_2 detailState;

    public VotePollSubmitAction(int groupId, GroupHubPoll poll, GroupHubPollOption option, z_2 scope, t0_2 busyState, MainApi api, a_2 onDone, t0_2 listState, t0_2 itemsState, t0_2 entriesState, t0_2 recordsState, t0_2 rowsState, z0_2 pageState, t0_2 headerState, t0_2 footerState, t0_2 statusState, t0_2 errorState, t0_2 noticeState, t0_2 countState, t0_2 filterState, t0_2 queryState, t0_2 sortState, t0_2 modeState, t0_2 tabState, t0_2 selectionState, t0_2 detailState, int kind) {
        this.kind = kind;
        this.groupId = groupId;
        this.poll = poll;
        this.option = option;
        this.scope = scope;
        this.busyState = busyState;
        this.api = api;
        this.onDone = onDone;
        this.listState = listState;
        this.itemsState = itemsState;
        this.entriesState = entriesState;
        this.recordsState = recordsState;
        this.rowsState = rowsState;
        this.pageState = pageState;
        this.headerState = headerState;
        this.footerState = footerState;
        this.statusState = statusState;
        this.errorState = errorState;
        this.noticeState = noticeState;
        this.countState = countState;
        this.filterState = filterState;
        this.queryState = queryState;
        this.sortState = sortState;
        this.modeState = modeState;
        this.tabState = tabState;
        this.selectionState = selectionState;
        this.detailState = detailState;
    }

    @Override // fe.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                // The request carries "vote_poll", groupId, poll.id and a one-element list of
                // option.id, and every other field is null. The trailing -4 and 268429311 are
                // passed as fixed values, as are 30 and the notice string. poll and option must be
                // non-null, or the field reads throw.
                ComposeHelpers.launchPollUpdate(this.groupId, 30, this.onDone, "投票已更新", this.scope, this.busyState, this.listState, this.itemsState, this.entriesState, this.recordsState, this.rowsState, this.headerState, this.footerState, this.statusState, this.errorState, this.noticeState, this.countState, this.filterState, this.queryState, this.sortState, this.modeState, this.tabState, this.selectionState, this.detailState, this.pageState, new GroupActionRequest("vote_poll", this.groupId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this.poll.id, CollectionUtilsKt.singletonList(this.option.id), null, null, null, null, null, null, null, null, null, null, null, null, -4, 268429311), this.api);
                return a0_2.a;
            default:
                ComposeHelpers.launchPollUpdate(this.groupId, 30, this.onDone, "投票已更新", this.scope, this.busyState, this.listState, this.itemsState, this.entriesState, this.recordsState, this.rowsState, this.headerState, this.footerState, this.statusState, this.errorState, this.noticeState, this.countState, this.filterState, this.queryState, this.sortState, this.modeState, this.tabState, this.selectionState, this.detailState, this.pageState, new GroupActionRequest("vote_poll", this.groupId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this.poll.id, CollectionUtilsKt.singletonList(this.option.id), null, null, null, null, null, null, null, null, null, null, null, null, -4, 268429311), this.api);
                return a0_2.a;
        }
    }
}
