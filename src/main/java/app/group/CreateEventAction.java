/*
 * Turns the event-creation form into a submitted group action when it is invoked as a no-argument
 * callback. invoke reads the title, description, date and time texts through j_2.V and the
 * capacity text through r_2.p. It packs them with the group id into a "create_event"
 * GroupActionRequest. It then passes that request, a DeviceTask over the form states and every
 * shared screen state to ComposeHelpers.submitGroupAction. The caller supplies all state as
 * MutableState fields; this class reads the form fields and forwards the rest unchanged.
 */
package app.group;

import app.chat.DeviceTask;
import lorvenix.core.GroupActionRequest;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import ne.j_2;
import ne.r_2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class CreateEventAction implements Function0 {
    /**
     * Group id: it is the second argument of the request and also the first argument of
     * submitGroupAction.
     */
    public final int kind;
    public final MutableState titleState;
    public final MutableState descriptionState;
    public final MutableState dateState;
    public final MutableState timeState;
    public final MutableState capacityState;
    public final MutableState successState;
    public final CoroutineScope scope;
    public final MutableState session;
    public final MainApi onDone;
    public final MutableState busyState;
    public final MutableState errorState;
    public final MutableState messageState;
    public final MutableState dialogState;
    public final MutableState sheetState;
    public final MutableIntState composeState;
    public final MutableState membersState;
    public final MutableState adminsState;
    public final MutableState mutedState;
    public final MutableState bannedState;
    public final MutableState eventsState;
    public final MutableState announcementsState;
    public final MutableState rulesState;
    public final MutableState topicsState;
    public final MutableState postsState;
    public final MutableState invitesState;
    public final MutableState linksState;
    public final MutableState settingsState;
    public final MutableState profileState;

    /**
     * Parameter order differs from field order: the scope comes second, mutableState7 becomes
     * session, and the MutableIntState and MainApi come last. All states share one type, so
     * shifting one MutableState argument silently rebinds every later field.
     */
    public CreateEventAction(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableState mutableState21, MutableState mutableState22, MutableState mutableState23, MutableState mutableState24, MutableState mutableState25, MutableIntState intState, MainApi mainApi) {
        this.kind = i;
        this.titleState = mutableState;
        this.descriptionState = mutableState2;
        this.dateState = mutableState3;
        this.timeState = mutableState4;
        this.capacityState = mutableState5;
        this.successState = mutableState6;
        this.scope = coroutineScope;
        this.session = mutableState7;
        this.onDone = mainApi;
        this.busyState = mutableState8;
        this.errorState = mutableState9;
        this.messageState = mutableState10;
        this.dialogState = mutableState11;
        this.sheetState = mutableState12;
        this.composeState = intState;
        this.membersState = mutableState13;
        this.adminsState = mutableState14;
        this.mutedState = mutableState15;
        this.bannedState = mutableState16;
        this.eventsState = mutableState17;
        this.announcementsState = mutableState18;
        this.rulesState = mutableState19;
        this.topicsState = mutableState20;
        this.postsState = mutableState21;
        this.invitesState = mutableState22;
        this.linksState = mutableState23;
        this.settingsState = mutableState24;
        this.profileState = mutableState25;
    }

    @Override
    public final Object invoke() {
        // Each text field is cast to String, so its state must hold a String; the result of j_2.V
        // is turned into a String with toString before it goes into the request.
        String title = j_2.V((String) this.titleState.getValue()).toString();
        String description = j_2.V((String) this.descriptionState.getValue()).toString();
        String date = j_2.V((String) this.dateState.getValue()).toString();
        String time = j_2.V((String) this.timeState.getValue()).toString();
        // r_2.p yields an Integer or null, and null is mapped to 0 on the next line. For example,
        // a capacity text for which r_2.p returns null is sent as capacity 0 rather than failing.
        Integer parsed = r_2.p((String) this.capacityState.getValue());
        Integer capacity = parsed != null ? parsed.intValue() : 0;
        int i = this.kind;
        // Arguments are positional: "create_event" is first, the group id second, the title
        // fourth, the description fifteenth, and the date, time and capacity eighteenth to
        // twentieth. Every other object slot is null, so moving a value by one slot would send it
        // as a different field.
        GroupActionRequest groupActionRequest = new GroupActionRequest("create_event", i, null, title, null, null, null, null, null, null, null, null, null, null, description, null, null, date, time, capacity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1593835500, 268435447);
        // The group id and the fixed value 30 lead the call. Next come the DeviceTask over the six
        // form states, the confirmation text "活动已创建" (event created), the scope, the session and
        // all screen states, with the request and the MainApi last.
        ComposeHelpers.submitGroupAction(i, 30, new DeviceTask(this.titleState, this.descriptionState, this.dateState, this.timeState, this.capacityState, this.successState), "活动已创建", this.scope, this.session, this.busyState, this.errorState, this.messageState, this.dialogState, this.sheetState, this.membersState, this.adminsState, this.mutedState, this.bannedState, this.eventsState, this.announcementsState, this.rulesState, this.topicsState, this.postsState, this.invitesState, this.linksState, this.settingsState, this.profileState, this.composeState, groupActionRequest, this.onDone);
        // A Function0 must return an object, so Unit is returned once the submission has been
        // handed off.
        return Unit.INSTANCE;
    }
}
