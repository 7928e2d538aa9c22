/*
 * Callback that turns one chosen poll option into a vote_poll GroupActionRequest. It hands the
 * request, with groupId, onDone, scope and the many state holders, to
 * ComposeHelpers.launchPollUpdate. The request is built anew on every invoke from poll.id and
 * option.id as they are read at that moment, and it carries the id of a single option. Both
 * branches of the switch make the same call, so kind does not change the result.
 */
package app.group;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.GroupHubPoll;
import lorvenix.core.GroupHubPollOption;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import app.util.CollectionUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * Submits a vote for one option of poll through ComposeHelpers.launchPollUpdate. The state holders
 * are passed straight through in launchPollUpdate's order. pageState, the only MutableIntState, comes after
 * the MutableState states.
 */
public final class VotePollSubmitAction implements Function0 {
    public final int kind;
    public final int groupId;
    public final GroupHubPoll poll;
    public final GroupHubPollOption option;
    public final CoroutineScope scope;
    /**
     * Each state holder is stored only to be forwarded; invoke itself reads or writes none of
     * them.
     */
    public final MutableState busyState;
    public final MainApi api;
    public final Function0 onDone;
    public final MutableState listState;
    public final MutableState itemsState;
    public final MutableState entriesState;
    public final MutableState recordsState;
    public final MutableState rowsState;
    public final MutableIntState pageState;
    public final MutableState headerState;
    public final MutableState footerState;
    public final MutableState statusState;
    public final MutableState errorState;
    public final MutableState noticeState;
    public final MutableState countState;
    public final MutableState filterState;
    public final MutableState queryState;
    public final MutableState sortState;
    public final MutableState modeState;
    public final MutableState tabState;
    public final MutableState selectionState;
    public final MutableState detailState;

    /**
     * poll and option must be non-null by the time invoke runs, because their id fields are read
     * there without a check.
     */
    public VotePollSubmitAction(int groupId, GroupHubPoll poll, GroupHubPollOption option, CoroutineScope scope, MutableState busyState, MainApi api, Function0 onDone, MutableState listState, MutableState itemsState, MutableState entriesState, MutableState recordsState, MutableState rowsState, MutableIntState pageState, MutableState headerState, MutableState footerState, MutableState statusState, MutableState errorState, MutableState noticeState, MutableState countState, MutableState filterState, MutableState queryState, MutableState sortState, MutableState modeState, MutableState tabState, MutableState selectionState, MutableState detailState, int kind) {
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Arguments in order are groupId, the number 30, onDone, a fixed message string,
                // scope, busyState, listState through detailState, pageState, the request and api.
                // In the request, vote_poll and groupId fill the first two slots. poll.id and a
                // one-element list holding option.id follow the long run of nulls, e.g. option 7
                // gives a list holding only 7, and the last two ints are fixed values.
                ComposeHelpers.launchPollUpdate(this.groupId, 30, this.onDone, "投票已更新", this.scope, this.busyState, this.listState, this.itemsState, this.entriesState, this.recordsState, this.rowsState, this.headerState, this.footerState, this.statusState, this.errorState, this.noticeState, this.countState, this.filterState, this.queryState, this.sortState, this.modeState, this.tabState, this.selectionState, this.detailState, this.pageState, new GroupActionRequest("vote_poll", this.groupId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this.poll.id, CollectionUtilsKt.singletonList(this.option.id), null, null, null, null, null, null, null, null, null, null, null, null, -4, 268429311), this.api);
                return Unit.INSTANCE;
            default:
                // Identical to kind 0, including the message string and the request, so any kind
                // other than 0 submits the same vote.
                ComposeHelpers.launchPollUpdate(this.groupId, 30, this.onDone, "投票已更新", this.scope, this.busyState, this.listState, this.itemsState, this.entriesState, this.recordsState, this.rowsState, this.headerState, this.footerState, this.statusState, this.errorState, this.noticeState, this.countState, this.filterState, this.queryState, this.sortState, this.modeState, this.tabState, this.selectionState, this.detailState, this.pageState, new GroupActionRequest("vote_poll", this.groupId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this.poll.id, CollectionUtilsKt.singletonList(this.option.id), null, null, null, null, null, null, null, null, null, null, null, null, -4, 268429311), this.api);
                return Unit.INSTANCE;
        }
    }
}
