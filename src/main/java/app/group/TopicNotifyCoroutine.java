/*
 * Builds a no-argument click handler for the group screen, and which constructor runs fixes its
 * variant: the topic constructor sets 0 and the post constructor sets 1. Both constructors store a
 * group id, a coroutine scope, the API, three named states, nineteen numbered screen states and
 * one int state. The handler reads none of the numbered screen states itself and only passes them
 * on. For a topic, invoke builds a set_topic_notification GroupActionRequest from the topic id and
 * the current values of primaryState and toggleState, then hands it to
 * ComposeHelpers.submitGroupAction. For a post, invoke sets primaryState to true and then passes a
 * new DynamicEditCoroutine to b0_2.x.
 */
package app.group;

import app.comments.DynamicEditCoroutine;
import app.comments.SetBooleanFlag;
import lorvenix.core.GroupActionRequest;
import lorvenix.core.GroupHubTopic;
import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * Click handler of the group screen. Variant 0 saves a topic's notification setting,
 * variant 1 marks the primary state and launches the coroutine for a group space post.
 */
public final class TopicNotifyCoroutine implements Function0 {
    /**
     * 0 for a topic handler and 1 for a post handler. invoke sends every non-zero value to its
     * default branch, which treats target as a post.
     */
    public final int variant;
    public final int groupId;
    /**
     * Holds a GroupHubTopic when variant is 0 and a GroupSpacePost when it is 1. invoke casts by
     * variant, so this pairing, set only by the constructors, must hold.
     */
    public final Object target;
    /**
     * Holds different kinds of value per variant. Variant 0 casts its value to String for the
     * request and throws ClassCastException on any other non-null type. Variant 1 writes true into
     * it.
     */
    public final MutableState primaryState;
    /**
     * Variant 0 casts its value to Boolean for the request; variant 1 only forwards it to the
     * coroutine.
     */
    public final MutableState toggleState;
    /**
     * Variant 0 wraps it in a SetBooleanFlag for submitGroupAction; variant 1 forwards it to the
     * coroutine.
     */
    public final MutableState dialogState;
    public final CoroutineScope scope;
    /**
     * This field and the other numbered screen states and screenIntState are only forwarded, to
     * submitGroupAction or to the coroutine.
     */
    public final MutableState screenState1;
    public final MainApi api;
    public final MutableState screenState2;
    public final MutableState screenState3;
    public final MutableState screenState4;
    public final MutableState screenState5;
    public final MutableState screenState6;
    public final MutableIntState screenIntState;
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
     * Topic handler: it fixes variant 0 and stores the topic as target.
     */
    public TopicNotifyCoroutine(int groupId, CoroutineScope scope, MutableState primaryState, MutableState toggleState, MutableState dialogState, MutableState screenState1, MutableState screenState2, MutableState screenState3, MutableState screenState4, MutableState screenState5, MutableState screenState6, MutableState screenState7, MutableState screenState8, MutableState screenState9, MutableState screenState10, MutableState screenState11, MutableState screenState12, MutableState screenState13, MutableState screenState14, MutableState screenState15, MutableState screenState16, MutableState screenState17, MutableState screenState18, MutableState screenState19, MutableIntState screenIntState, GroupHubTopic topic, MainApi api) {
        this.variant = 0;
        this.groupId = groupId;
        this.target = topic;
        this.primaryState = primaryState;
        this.toggleState = toggleState;
        this.dialogState = dialogState;
        this.scope = scope;
        this.screenState1 = screenState1;
        this.api = api;
        this.screenState2 = screenState2;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
        this.screenState5 = screenState5;
        this.screenState6 = screenState6;
        this.screenIntState = screenIntState;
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

    /**
     * Post handler: it takes the same parameter list except for the post, and fixes variant 1.
     */
    public TopicNotifyCoroutine(int groupId, CoroutineScope scope, MutableState primaryState, MutableState toggleState, MutableState dialogState, MutableState screenState1, MutableState screenState2, MutableState screenState3, MutableState screenState4, MutableState screenState5, MutableState screenState6, MutableState screenState7, MutableState screenState8, MutableState screenState9, MutableState screenState10, MutableState screenState11, MutableState screenState12, MutableState screenState13, MutableState screenState14, MutableState screenState15, MutableState screenState16, MutableState screenState17, MutableState screenState18, MutableState screenState19, MutableIntState screenIntState, GroupSpacePost post, MainApi api) {
        this.variant = 1;
        this.scope = scope;
        this.primaryState = primaryState;
        this.api = api;
        this.groupId = groupId;
        this.target = post;
        this.toggleState = toggleState;
        this.dialogState = dialogState;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
        this.screenState5 = screenState5;
        this.screenState6 = screenState6;
        this.screenIntState = screenIntState;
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

    /**
     * Runs synchronously on each click. Any network or coroutine work happens inside the calls it
     * makes, and it returns Unit.INSTANCE in both variants.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                GroupSpacePost post = (GroupSpacePost)this.target;
                // primaryState becomes true before the coroutine object is even constructed, so
                // the change is visible before any coroutine code runs.
                ComposeHelpers.setBooleanState(this.primaryState, true);
                // The coroutine takes the states in its own order: toggleState and dialogState
                // first, the scope again after screenState2, and primaryState last before null.
                // The arguments must keep matching DynamicEditCoroutine's parameter order.
                b0_2.x(this.scope, null, null, new DynamicEditCoroutine(this.api, this.groupId, post, this.toggleState, this.dialogState, this.screenState1, this.screenState2, this.scope, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenIntState, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.primaryState, null), 3);
                break;
            }
            case 0: {
                // The cast cannot fail for instances from the topic constructor, the only place
                // that sets variant 0.
                GroupHubTopic topic = (GroupHubTopic)this.target;
                Object companion = GroupActionRequest.Companion;
                int n = this.groupId;
                // The request carries the group id second and topic.id further in, and the casted
                // primaryState and toggleState values near the end. A null in either state is
                // passed through as null, since the casts accept null.
                GroupActionRequest groupActionRequest = new GroupActionRequest("set_topic_notification", n, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, topic.id, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, (String)this.primaryState.getValue(), (Boolean)this.toggleState.getValue(), null, null,
                        -268435460, 218103807);
                // The flag wraps dialogState, so submitGroupAction gets a callback bound to that
                // state rather than the state itself.
                SetBooleanFlag setBooleanFlag = new SetBooleanFlag(this.dialogState, 25);
                // Receives the group id, the value 30, the flag callback, a fixed message string,
                // the scope, all screen states, the request and the API. Their order must match
                // submitGroupAction's parameters.
                ComposeHelpers.submitGroupAction(n, 30, setBooleanFlag, "话题通知已保存", this.scope, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.screenState7, this.screenState8, this.screenState9, this.screenState10, this.screenState11, this.screenState12, this.screenState13, this.screenState14, this.screenState15, this.screenState16, this.screenState17, this.screenState18, this.screenState19, this.screenIntState, groupActionRequest, this.api);
            }
        }
        return Unit.INSTANCE;
    }
}
