/*
 * Packs up to four untyped values and a variant number into one no-argument callback, and invoke
 * switches on the variant to decide how to cast and use them. Variant 0 copies a FriendUser, its
 * alias and its note into three MutableStates. Variant 1 builds a ChatActionCoroutine from the
 * slots and hands it to b0_2.x with the CoroutineScope. Variant 2 routes a DiscoveryFeedItem by
 * its type, and every other variant routes a NotificationItem by its type. The two typed
 * constructors fix the variant and put each argument in the slot that invoke reads for it, so slot
 * order must match the casts in the switch.
 */
package app.feed;

import app.chat.ChatActionCoroutine;
import lorvenix.core.DiscoveryFeedItem;
import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import app.notification.NotificationItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class ActionDispatcher implements Function0 {
    /**
     * What each slot holds depends on variant. For example, first is a FriendUser in variants 0
     * and 1, a DiscoveryFeedItem in variant 2 and a NotificationItem otherwise.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    /**
     * In the general constructor the caller picks the variant and must put objects of the types
     * that variant casts to in the matching slots, or invoke throws ClassCastException.
     */
    public ActionDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                FriendUser friendUser = (FriendUser) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                mutableState2.setValue(friendUser);
                MutableState mutableState3 = (MutableState) this.third;
                String str = friendUser.alias;
                // A null alias becomes the empty string, so this state never receives null. The
                // note below is handled the same way.
                mutableState3.setValue(str == null ? "" : str);
                MutableState mutableState4 = (MutableState) this.fourth;
                String str2 = friendUser.note;
                mutableState4.setValue(str2 != null ? str2 : "");
                return Unit.INSTANCE;
            }
            case 1:
                b0_2.x((CoroutineScope) this.third, null, null, new ChatActionCoroutine((MainApi) this.fourth, (FriendUser) this.first, (MutableState) this.second, null, 6), 3);
                return Unit.INSTANCE;
            case 2: {
                DiscoveryFeedItem item = (DiscoveryFeedItem) this.first;
                String type = item.getType();
                int id = item.id;
                // Video items pass the int id, boxed, to the callback in the third slot.
                // Group_space items use spaceId instead, and any other type stores the id in the
                // state in the second slot.
                if (type.equals("video")) {
                    ((Function1) this.third).invoke(id);
                } else if (type.equals("group_space")) {
                    Number spaceId = item.spaceId;
                    // A missing or non-positive spaceId fires no callback. For example, spaceId 0
                    // does nothing, while spaceId 12 calls the fourth slot with 12.
                    if (spaceId != null && spaceId.intValue() > 0) {
                        ((Function1) this.fourth).invoke(spaceId);
                    }
                } else {
                    ((MutableState) this.second).setValue(id);
                }
                return Unit.INSTANCE;
            }
            default: {
                NotificationItem notification = (NotificationItem) this.first;
                String type = notification.type;
                int targetId = notification.targetId;
                // Moment and video both pass targetId, to the second and third slot respectively,
                // while group passes groupId to the fourth. An unmatched type, or a group
                // notification whose groupId is null, changes nothing.
                if (type.equals("moment")) {
                    ((Function1) this.second).invoke(targetId);
                } else if (type.equals("group")) {
                    Integer groupId = notification.groupId;
                    if (groupId != null) {
                        ((Function1) this.fourth).invoke(groupId);
                    }
                } else if (type.equals("video")) {
                    ((Function1) this.third).invoke(targetId);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes variant 1 and stores the scope in third, the api in fourth, the user in first and the
     * state in second, which are the slots case 1 casts.
     */
    public ActionDispatcher(CoroutineScope coroutineScope, MainApi mainApi, FriendUser friendUser, MutableState mutableState) {
        this.variant = 1;
        this.third = coroutineScope;
        this.fourth = mainApi;
        this.first = friendUser;
        this.second = mutableState;
    }

    /**
     * Fixes variant 2 and stores onVideo in third and onGroupSpace in fourth, which are where case
     * 2 reads them.
     */
    public ActionDispatcher(DiscoveryFeedItem item, Function1 onVideo, Function1 onGroupSpace, MutableState mutableState) {
        this.variant = 2;
        this.first = item;
        this.third = onVideo;
        this.fourth = onGroupSpace;
        this.second = mutableState;
    }
}
