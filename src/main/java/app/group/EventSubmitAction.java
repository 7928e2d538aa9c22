/*
 * Runs a pending member action against a group when it is invoked as a no-argument callback.
 * invoke clears loadingState and builds a GroupActionRequest from the action name and member id in
 * the PendingMemberAction. It picks a confirmation text from the succeeded flag and sets
 * resultState through ComposeHelpers.writeVisible. It then hands a GroupActionRunner, carrying the
 * request, callback, scope and screen states, to BuildersKt.x on the same scope.
 */
package app.group;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class EventSubmitAction implements Function0 {
    /**
     * Supplies both the action name and the member id for the request; invoke reads it once per
     * call.
     */
    public final PendingMemberAction eventInfo;
    public final int eventId;
    /**
     * Only picks the confirmation text: true gives "操作已完成" (operation completed) and false gives
     * "群主已转让" (group owner transferred).
     */
    public final boolean succeeded;
    public final MutableState loadingState;
    public final CoroutineScope scope;
    public final MutableState resultState;
    public final MainApi session;
    public final Function0 onDone;
    public final MutableState titleState;
    public final MutableState timeState;
    public final MutableState placeState;
    public final MutableState capacityState;
    public final MutableState errorState;
    public final MutableIntState composeState;
    public final MutableState messageState;
    public final MutableState hostState;
    public final MutableState inviteState;
    public final MutableState linkState;
    public final MutableState memberState;
    public final MutableState ruleState;
    public final MutableState adminState;
    public final MutableState muteState;
    public final MutableState pinState;
    public final MutableState kickState;
    public final MutableState banState;
    public final MutableState bulletinState;
    public final MutableState extraState;

    /**
     * The int parameter comes first and becomes eventId, while the boolean comes last.
     * mutableState2 becomes resultState and mutableState20 becomes extraState, so callers must
     * keep this positional order.
     */
    public EventSubmitAction(int i, PendingMemberAction pendingMemberAction, Function0 function0, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableIntState intState, MainApi mainApi, boolean z) {
        this.eventInfo = pendingMemberAction;
        this.eventId = i;
        this.succeeded = z;
        this.loadingState = mutableState;
        this.scope = coroutineScope;
        this.resultState = mutableState2;
        this.session = mainApi;
        this.onDone = function0;
        this.titleState = mutableState3;
        this.timeState = mutableState4;
        this.placeState = mutableState5;
        this.capacityState = mutableState6;
        this.errorState = mutableState7;
        this.composeState = intState;
        this.messageState = mutableState8;
        this.hostState = mutableState9;
        this.inviteState = mutableState10;
        this.linkState = mutableState11;
        this.memberState = mutableState12;
        this.ruleState = mutableState13;
        this.adminState = mutableState14;
        this.muteState = mutableState15;
        this.pinState = mutableState16;
        this.kickState = mutableState17;
        this.banState = mutableState18;
        this.bulletinState = mutableState19;
        this.extraState = mutableState20;
    }

    @Override
    public final Object invoke() {
        // Set to null as the first step of invoke, before the request is built or anything is
        // handed off.
        this.loadingState.setValue(null);
        PendingMemberAction pendingMemberAction = this.eventInfo;
        String str = pendingMemberAction.action;
        // member.id is an Integer and is passed on as it is, so a null id reaches the request
        // unchanged.
        Integer num = pendingMemberAction.member.id;
        int i = this.eventId;
        // The action name goes in the first slot, the group id in the second and the member id in
        // the sixth; all other object slots are null.
        GroupActionRequest groupActionRequest = new GroupActionRequest(str, i, null, null, null, num, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -68, 268435455);
        String str2 = this.succeeded ? "操作已完成" : "群主已转让";
        MutableState mutableState = this.resultState;
        // resultState is set through writeVisible before the hand-off, and the same state is also
        // given to the runner as its second-to-last argument.
        ComposeHelpers.writeVisible(mutableState, true);
        // The runner gets the MainApi, request, onDone callback, chosen text and screen states,
        // plus the value 30 that the create-event path also passes. The last runner argument is
        // null.
        BuildersKt.x(this.scope, null, null, new GroupActionRunner(this.session, groupActionRequest, this.onDone, str2, this.titleState, this.scope, this.timeState, this.placeState, this.capacityState, this.errorState, this.composeState, this.messageState, i, this.hostState, this.inviteState, this.linkState, this.memberState, this.ruleState, this.adminState, this.muteState, this.pinState, this.kickState, this.banState, this.bulletinState, 30, this.extraState, mutableState, null), 3);
        return Unit.INSTANCE;
    }
}
