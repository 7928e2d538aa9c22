package app.feed;

import app.chat.ChatActionCoroutine;
import lorvenix.core.DiscoveryFeedItem;
import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import app.notification.NotificationItem;
import fe.a_2;
import fe.c_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;

/**
 * What first to fourth hold depends on variant. The casts in b() throw ClassCastException if the
 * general constructor gets objects that do not match the variant.
 */
public final class ActionDispatcher implements a_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    public ActionDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0: {
                FriendUser friendUser = (FriendUser) this.first;
                t0_2 mutableState2 = (t0_2) this.second;
                mutableState2.setValue(friendUser);
                t0_2 mutableState3 = (t0_2) this.third;
                String str = friendUser.alias;
                // A null alias or note is stored as an empty string, so these two states never
                // receive null from here.
                mutableState3.setValue(str == null ? "" : str);
                t0_2 mutableState4 = (t0_2) this.fourth;
                String str2 = friendUser.note;
                mutableState4.setValue(str2 != null ? str2 : "");
                return a0_2.a;
            }
            case 1:
                // The slots are used in a different order than their names suggest: third holds
                // the scope and fourth holds the MainApi.
                b0_2.x((z_2) this.third, null, null, new ChatActionCoroutine((MainApi) this.fourth, (FriendUser) this.first, (t0_2) this.second, null, 6), 3);
                return a0_2.a;
            case 2: {
                DiscoveryFeedItem item = (DiscoveryFeedItem) this.first;
                String type = item.getType();
                int id = item.id;
                // Types are compared exactly and case-sensitively. Any other type, including an
                // unknown one, writes the item id into second.
                if (type.equals("video")) {
                    ((c_2) this.third).invoke(id);
                } else if (type.equals("group_space")) {
                    Number spaceId = item.spaceId;
                    // A group_space item whose spaceId is null or not positive does nothing. For
                    // example, a spaceId of 0 is ignored.
                    if (spaceId != null && spaceId.intValue() > 0) {
                        ((c_2) this.fourth).invoke(spaceId);
                    }
                } else {
                    ((t0_2) this.second).setValue(id);
                }
                return a0_2.a;
            }
            // Used for variant 3 and any other number. Notification types not listed here trigger
            // no callback.
            default: {
                NotificationItem notification = (NotificationItem) this.first;
                String type = notification.type;
                int targetId = notification.targetId;
                if (type.equals("moment")) {
                    ((c_2) this.second).invoke(targetId);
                } else if (type.equals("group")) {
                    Integer groupId = notification.groupId;
                    // A group notification with a null groupId is dropped without invoking
                    // anything.
                    if (groupId != null) {
                        ((c_2) this.fourth).invoke(groupId);
                    }
                } else if (type.equals("video")) {
                    ((c_2) this.third).invoke(targetId);
                }
                return a0_2.a;
            }
        }
    }

    public ActionDispatcher(z_2 coroutineScope, MainApi mainApi, FriendUser friendUser, t0_2 mutableState) {
        this.variant = 1;
        this.third = coroutineScope;
        this.fourth = mainApi;
        this.first = friendUser;
        this.second = mutableState;
    }

    public ActionDispatcher(DiscoveryFeedItem item, c_2 onVideo, c_2 onGroupSpace, t0_2 mutableState) {
        this.variant = 2;
        this.first = item;
        this.third = onVideo;
        this.fourth = onGroupSpace;
        this.second = mutableState;
    }
}
