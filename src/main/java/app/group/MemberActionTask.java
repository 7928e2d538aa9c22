/*
 * Click handler that sends one member action for a chosen group member, picked by actionType. 0
 * mutes with a value of 30, 1 sets three member restrictions to false, 2 sends the restriction
 * action with an empty map, 3 removes admin, and any other value makes the member admin with seven
 * permissions set to true. Each branch builds a positional GroupActionRequest from the action
 * name, groupId and the member's user id. It then calls ComposeHelpers.sendGroupAction with a
 * fixed 30, onDone, a Chinese status text, the scope, all twenty state holders, the request and
 * mainApi. The only state holder this class itself touches is selection, which it sets to null.
 */
package app.group;

import java.util.Map;

import app.profile2.ComposeHelpers;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.GroupMember;
import lorvenix.core.MainApi;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class MemberActionTask implements Function0 {
    /**
     * Fixed at construction. 0 to 3 pick their own branches, and every other value, such as 4, 7
     * or -1, takes the set_admin branch.
     */
    public final int actionType;
    public final int groupId;
    /**
     * Only getUserId is used. Its Integer result goes into the request as is, so a null id reaches
     * the request unchanged.
     */
    public final GroupMember group;
    public final MutableState selection;
    public final CoroutineScope scope;
    /**
     * screenState1 to screenState19 and countState are only forwarded. sendGroupAction gets them
     * in numeric order with countState last, while the constructor takes countState between
     * screenState6 and screenState7.
     */
    public final MutableState screenState1;
    public final MainApi mainApi;
    /**
     * Not called here; every branch hands it to sendGroupAction.
     */
    public final Function0 onDone;
    public final MutableState screenState2;
    public final MutableState screenState3;
    public final MutableState screenState4;
    public final MutableState screenState5;
    public final MutableState screenState6;
    public final MutableIntState countState;
    public final MutableState screenState7;
    public final MutableState screenState8;
    public final MutableState screenState9;
    public final MutableState screenState10;
    public final MutableState screenState11;
    public final MutableState screenState12;
    public final MutableState screenState13;
    public final MutableState screenState14;
    public final MutableState screenState15;
    public final MutableState screenState16;
    public final MutableState screenState17;
    public final MutableState screenState18;
    public final MutableState screenState19;

    /**
     * groupId is the first parameter and actionType the last. The state parameters all share
     * MutableState types, so a swapped pair would still compile.
     */
    public MemberActionTask(int groupId, GroupMember groupMember, MutableState selection, CoroutineScope scope, MutableState screenState1, MainApi mainApi, Function0 onDone, MutableState screenState2, MutableState screenState3, MutableState screenState4, MutableState screenState5, MutableState screenState6, MutableIntState countState, MutableState screenState7, MutableState screenState8, MutableState screenState9, MutableState screenState10, MutableState screenState11, MutableState screenState12, MutableState screenState13, MutableState screenState14, MutableState screenState15, MutableState screenState16, MutableState screenState17, MutableState screenState18, MutableState screenState19, int actionType) {
        this.actionType = actionType;
        this.groupId = groupId;
        this.group = groupMember;
        this.selection = selection;
        this.scope = scope;
        this.screenState1 = screenState1;
        this.mainApi = mainApi;
        this.onDone = onDone;
        this.screenState2 = screenState2;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
        this.screenState5 = screenState5;
        this.screenState6 = screenState6;
        this.countState = countState;
        this.screenState7 = screenState7;
        this.screenState8 = screenState8;
        this.screenState9 = screenState9;
        this.screenState10 = screenState10;
        this.screenState11 = screenState11;
        this.screenState12 = screenState12;
        this.screenState13 = screenState13;
        this.screenState14 = screenState14;
        this.screenState15 = screenState15;
        this.screenState16 = screenState16;
        this.screenState17 = screenState17;
        this.screenState18 = screenState18;
        this.screenState19 = screenState19;
    }

    @Override
    public final Object invoke() {
        // Each branch clears the selection and sends one member action request.
        switch (this.actionType) {
            case 0:
                {
                    // The selection is cleared before the request is built, so it stays null
                    // whatever sendGroupAction does afterwards.
                    this.selection.setValue(null);
                    Object companion = GroupActionRequest.Companion;
                    // userId is the member's id, sent as targetUserId with the 30 minutes.
                    Integer userId = this.group.getUserId();
                    // groupId goes both into the request and, separately, as the first argument of
                    // sendGroupAction.
                    int groupId = this.groupId;
                    // The constructor is positional: the action name is first, groupId second,
                    // userId seventh, and this 30 is the thirteenth argument. Moving a value by
                    // one slot puts it in a different field.
                    GroupActionRequest request = new GroupActionRequest("mute_member", groupId, null, null, null, null, userId, null, null, null, null, null,
                            30, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    // Every branch passes the same 30 as the second argument here. Only the status
                    // text and the request change from branch to branch.
                    ComposeHelpers.sendGroupAction(this.groupId, 30, this.onDone, "已禁言 30 分钟", this.scope, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.countState, request, this.mainApi);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.selection.setValue(null);
                    Object companion = GroupActionRequest.Companion;
                    Integer userId = this.group.getUserId();
                    // The array is sized to exactly the three pairs filled below; an unfilled slot
                    // would stay null.
                    Pair[] pairs = new Pair[3];
                    // One JsonPrimitive(false) instance is shared by all three entries.
                    JsonPrimitive value = JsonElementKt.JsonPrimitive(Boolean.FALSE);
                    pairs[0] = new Pair("send_message", value);
                    pairs[1] = new Pair("send_media", value);
                    pairs[2] = new Pair("invite", value);
                    // mapOf keeps every pair because the three keys differ. With a repeated key,
                    // the later pair would win.
                    Map map = MapsKt.mapOf(pairs);
                    int groupId = this.groupId;
                    // The map is the twentieth argument. The thirteenth slot stays null, so unlike
                    // case 0 no 30 goes into the request.
                    GroupActionRequest request = new GroupActionRequest("member_restrictions", groupId, null, null, null, null, userId, null, null, null, null, null,
                            null, null, null, null, null, null, null, map, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    // The status text differs from the case 0 call, while every other argument is
                    // the same.
                    ComposeHelpers.sendGroupAction(this.groupId, 30, this.onDone, "已限制成员权限", this.scope, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.countState, request, this.mainApi);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.selection.setValue(null);
                    Object companion = GroupActionRequest.Companion;
                    Integer userId = this.group.getUserId();
                    int groupId = this.groupId;
                    // Uses the same action name as case 1. The two requests differ only in the
                    // map: an empty one here, three false flags there.
                    Map emptyMap = MapsKt.emptyMap();
                    // The map goes in restrictions, as in case 1. set_admin puts its map in
                    // permissions instead.
                    GroupActionRequest request = new GroupActionRequest("member_restrictions", groupId, null, null, null, null, userId, null, null, null, null, null,
                            null, null, null, null, null, null, null, emptyMap, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    ComposeHelpers.sendGroupAction(this.groupId, 30, this.onDone, "已恢复成员权限", this.scope, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.countState, request, this.mainApi);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.selection.setValue(null);
                    Object companion = GroupActionRequest.Companion;
                    Integer userId = this.group.getUserId();
                    int groupId = this.groupId;
                    // No map and no number: apart from the action name, the request carries only
                    // groupId and userId.
                    GroupActionRequest request = new GroupActionRequest("unset_admin", groupId, null, null, null, null, userId, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    ComposeHelpers.sendGroupAction(this.groupId, 30, this.onDone, "已撤销管理员", this.scope, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.countState, request, this.mainApi);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.selection.setValue(null);
                    Object companion = GroupActionRequest.Companion;
                    Integer userId = this.group.getUserId();
                    Pair[] pairs = new Pair[7];
                    // One JsonPrimitive(true) fills all seven entries, so every listed permission
                    // is granted. A key left out of the array is simply absent from the map, not
                    // set to false.
                    JsonPrimitive value = JsonElementKt.JsonPrimitive(Boolean.TRUE);
                    pairs[0] = new Pair("invite", value);
                    pairs[1] = new Pair("kick", value);
                    pairs[2] = new Pair("announcement", value);
                    pairs[3] = new Pair("approve", value);
                    pairs[4] = new Pair("mute", value);
                    pairs[5] = new Pair("content", value);
                    pairs[6] = new Pair("links", value);
                    Map map = MapsKt.mapOf(pairs);
                    int groupId = this.groupId;
                    // The map sits in the fifteenth argument, five slots before where the
                    // restriction branches put theirs.
                    GroupActionRequest request = new GroupActionRequest("set_admin", groupId, null, null, null, null, userId, null, null, null, null, null,
                            null, null, map, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    // As in the other branches, the fixed 30 is passed here even though this
                    // request carries no number.
                    ComposeHelpers.sendGroupAction(this.groupId, 30, this.onDone, "已设为管理员", this.scope, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.countState, request, this.mainApi);
                    return Unit.INSTANCE;
                }
        }
    }
}
