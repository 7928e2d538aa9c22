/*
 * Draws the submit button for a group content panel and binds it to a cached TopicNotifyCoroutine
 * handler. One class serves two content kinds: the GroupSpacePost constructor sets mode 1, the
 * GroupHubTopic constructor sets mode 0, and invoke casts content back to the matching type. In
 * each mode, invoke either calls composer.R or does three things: it computes an enabled flag from
 * the loading state, reuses or rebuilds the handler when tracked inputs change, and passes both to
 * t3_2.h with GroupActionButtons content. The handler receives every state field, so it shares
 * them with the panel.
 */
package app.group;

import app.chat.GroupActionButtons;
import lorvenix.core.GroupHubTopic;
import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import app.runtime.m_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ne.j_2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import s1.t3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import v1.k_2;
import androidx.compose.runtime.MutableIntState;

public final class EventPanelContent implements Function2 {
    /**
     * 0 means a GroupHubTopic and 1 a GroupSpacePost; any value other than 0 takes the
     * GroupSpacePost path in invoke.
     */
    public final int mode;
    public final CoroutineScope scope;
    public final MainApi api;
    public final int groupId;
    public final MutableState nameState;
    public final MutableState noticeState;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState limitState;
    public final MutableState maxMembersState;
    public final MutableState tagState;
    public final MutableState flagState;
    /**
     * Held as Object so both constructors can share the field; invoke casts it according to mode,
     * so mode and content type must agree.
     */
    public final Object content;
    public final MutableState errorState;
    public final MutableState messageState;
    public final MutableState loadingState;
    public final MutableState hostState;
    public final MutableState inviteState;
    public final MutableState linkState;
    public final MutableState memberState;
    public final MutableState ruleState;
    public final MutableState adminState;
    public final MutableIntState composeState;
    public final MutableState muteState;
    public final MutableState pinState;
    public final MutableState kickState;
    public final MutableState banState;
    public final MutableState bulletinState;

    /**
     * GroupSpacePost constructor: mode is fixed to 1 whatever the inputs are, and the int argument
     * becomes groupId.
     */
    public EventPanelContent(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableState mutableState21, MutableState mutableState22, MutableIntState intState, GroupSpacePost groupSpacePost, MainApi mainApi) {
        this.mode=1;
        this.scope = coroutineScope;
        this.api = mainApi;
        this.groupId = i;
        this.content = groupSpacePost;
        this.nameState = mutableState;
        this.noticeState = mutableState2;
        this.startState = mutableState3;
        this.endState = mutableState4;
        this.limitState = mutableState5;
        this.maxMembersState = mutableState6;
        this.tagState = mutableState7;
        this.flagState = mutableState8;
        this.errorState = mutableState9;
        this.messageState = mutableState10;
        this.loadingState = mutableState11;
        this.hostState = mutableState12;
        this.inviteState = mutableState13;
        this.linkState = mutableState14;
        this.memberState = mutableState15;
        this.ruleState = mutableState16;
        this.adminState = mutableState17;
        this.composeState = intState;
        this.muteState = mutableState18;
        this.pinState = mutableState19;
        this.kickState = mutableState20;
        this.banState = mutableState21;
        this.bulletinState = mutableState22;
    }

    /**
     * GroupHubTopic constructor: it has the same parameter layout as the other constructor except
     * for the content type, and it sets mode 0. Overload resolution on that argument therefore
     * decides which branch invoke takes.
     */
    public EventPanelContent(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18, MutableState mutableState19, MutableState mutableState20, MutableState mutableState21, MutableState mutableState22, MutableIntState intState, GroupHubTopic groupHubTopic, MainApi mainApi) {
        this.mode=0;
        this.scope = coroutineScope;
        this.api = mainApi;
        this.groupId = i;
        this.nameState = mutableState;
        this.noticeState = mutableState2;
        this.startState = mutableState3;
        this.endState = mutableState4;
        this.limitState = mutableState5;
        this.maxMembersState = mutableState6;
        this.tagState = mutableState7;
        this.flagState = mutableState8;
        this.content = groupHubTopic;
        this.errorState = mutableState9;
        this.messageState = mutableState10;
        this.loadingState = mutableState11;
        this.hostState = mutableState12;
        this.inviteState = mutableState13;
        this.linkState = mutableState14;
        this.memberState = mutableState15;
        this.ruleState = mutableState16;
        this.adminState = mutableState17;
        this.composeState = intState;
        this.muteState = mutableState18;
        this.pinState = mutableState19;
        this.kickState = mutableState20;
        this.banState = mutableState21;
        this.bulletinState = mutableState22;
    }


    @Override
    public final Object invoke(Object p0, Object p1) {

        // Case 0 returns from inside the switch; mode 1, and any other value, falls through to the
        // GroupSpacePost code after it.
        switch(this.mode) {
            case 0:
                GroupHubTopic topic = (GroupHubTopic) this.content;
                Composer composer = (Composer) p0;

                // Drawing is skipped only when the low two bits of p1 equal 2 and composer.B()
                // returns true. For example, p1 = 6 gives 6 & 3 = 2, so the B check decides; p1 =
                // 5 gives 1 and always draws.
                boolean draw = (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                    MutableState loading = this.loadingState;
                    // In topic mode the button is enabled whenever ComposeHelpers.readVisible
                    // returns false for the loading state; the name text is not checked here.
                    boolean enabled = !ComposeHelpers.readVisible(loading);
                    composer.W(-1224400529);
                    // Uses | rather than || so every composer check call runs on each pass; with
                    // ||, the calls after the first true result would be skipped. The topic is
                    // checked with g, while the post branch checks its content with i.
                    boolean changed = composer.i(this.scope) | composer.i(this.api) | composer.e(this.groupId) | composer.g(this.nameState) | composer.g(this.noticeState) | composer.g(this.startState) | composer.g(this.endState) | composer.g(this.limitState) | composer.g(this.maxMembersState) | composer.g(this.tagState) | composer.g(this.flagState) | composer.g(topic) | composer.g(this.errorState) | composer.g(this.messageState);
                    Object remembered = composer.L();
                    // A new handler is built when any tracked input changed or when the value from
                    // L is the k_2.a marker; otherwise the value from L is reused as the handler.
                    if (changed || remembered == k_2.a) {
                        // The two branches pass the same states to TopicNotifyCoroutine in
                        // different orders, so an edit to one call cannot be copied into the other
                        // as it stands. States left out of the change check, such as hostState and
                        // inviteState, are still passed in.
                        Object obj = new TopicNotifyCoroutine(this.groupId, this.scope, this.errorState, this.messageState, this.hostState, this.loadingState, this.inviteState, this.linkState, this.memberState, this.ruleState, this.adminState, this.muteState, this.pinState, this.kickState, this.nameState, this.noticeState, this.startState, this.banState, this.endState, this.limitState, this.maxMembersState, this.tagState, this.flagState, this.bulletinState, this.composeState, topic, this.api);
                        composer.g0(obj);
                        remembered = obj;
                    }
                    Function0 function0 = (Function0) remembered;
                    // W is called with the same fixed key before the lookup in both branches, and
                    // p(false) is called after it.
                    composer.p(false);
                    // The handler, the enabled flag and the m_2.d content wrapping
                    // GroupActionButtons(loading, 21) go to t3_2.h. The post branch passes 26
                    // instead, with a different m_2.d key.
                    t3_2.h(function0, null, enabled, null, null, null, m_2.d(-975845068, new GroupActionButtons(loading, 21), composer), composer, 805306368, 506);
                }
                return Unit.INSTANCE;
        }

        GroupSpacePost groupSpacePost = (GroupSpacePost) this.content;
        Composer composer = (Composer) p0;

        boolean draw = (((Number) p1).intValue() & 3) != 2 || !composer.B();
        if (!draw) {
            composer.R();
        } else {
            MutableState loading = this.loadingState;
            // Post mode adds a text check: the button is enabled only when j_2.C returns false for
            // the name text and ComposeHelpers.readFlag returns false for the loading state. This
            // branch calls readFlag, where the topic branch calls readVisible.
            boolean enabled = !j_2.C((String) this.nameState.getValue()) && !ComposeHelpers.readFlag(loading);
            composer.W(-1224400529);
            // The post content sits right after groupId in the change check, so it is compared
            // along with the scope, api and form states when deciding whether to rebuild the
            // handler.
            boolean changed = composer.i(this.scope) | composer.i(this.api) | composer.e(this.groupId) | composer.i(groupSpacePost) | composer.g(this.nameState) | composer.g(this.noticeState) | composer.g(this.startState) | composer.g(this.endState) | composer.g(this.limitState) | composer.g(this.maxMembersState) | composer.g(this.tagState) | composer.g(this.flagState) | composer.g(this.errorState) | composer.g(this.messageState);
            Object remembered = composer.L();
            if (changed || remembered == k_2.a) {
                Object obj = new TopicNotifyCoroutine(this.groupId, this.scope, this.loadingState, this.nameState, this.noticeState, this.hostState, this.inviteState, this.linkState, this.memberState, this.ruleState, this.adminState, this.muteState, this.pinState, this.kickState, this.startState, this.endState, this.limitState, this.banState, this.maxMembersState, this.tagState, this.flagState, this.errorState, this.messageState, this.bulletinState, this.composeState, groupSpacePost, this.api);
                composer.g0(obj);
                remembered = obj;
            }
            Function0 function0 = (Function0) remembered;
            composer.p(false);
            t3_2.h(function0, null, enabled, null, null, null, m_2.d(1855496206, new GroupActionButtons(loading, 26), composer), composer, 805306368, 506);
        }
        // A Function2 must return an object; Unit is returned whether the button was drawn or
        // skipped.
        return Unit.INSTANCE;
    }
}
