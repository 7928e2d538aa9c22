/*
 * Wraps one of many small actions as a no-argument Kotlin function. The tag fixed at construction
 * selects a branch of invoke(), which casts action and payload to the types that branch expects.
 * Tags 0 to 19 each do one step: they either call a callback with a single field or store a value
 * into a Compose state, then return Unit. Any other tag runs a loop that reads frames from action
 * and reports the outcome to payload. invoke() never writes the fields, so nothing carries over
 * between calls.
 */
package app.chat;

import lorvenix.core.Article;
import lorvenix.core.ArticleComment;
import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.DeviceRecord;
import lorvenix.core.FriendRequestHistoryItem;
import lorvenix.core.GlobalSearchGroup;
import lorvenix.core.GlobalSearchMessage;
import lorvenix.core.Group;
import lorvenix.core.GroupActivityItem;
import lorvenix.core.GroupInviteLink;
import lorvenix.core.GroupMember;
import lorvenix.core.Moment;
import lorvenix.core.NearbyGroup;
import lorvenix.core.OAuthConsent;
import lorvenix.core.VideoComment;
import lorvenix.core.VideoItem;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each tag either passes a field of payload to the Function1 in action, or writes action (or a
 * field of it) into the androidx.compose.runtime.MutableState in payload. The tag decides which field holds which.
 */
public final class ActionDispatcher implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 19 selects the frame-reading default branch,
     * whose first cast fails with a ClassCastException if payload is not a qf.o_2.
     */
    public final int tag;
    /**
     * Declared as Object, so every branch casts it. Depending on the tag it is either the
     * Function1 callback or the value to store.
     */
    public final Object action;
    public final Object payload;

    public ActionDispatcher(int tag, Object action, Object payload) {
        this.tag = tag;
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0:
                ((Function1) action).invoke(((ChatMessage) payload).senderUserId);
                return Unit.INSTANCE;
            case 1:
                ((Function1) action).invoke(((SharedMediaItem) payload).url);
                return Unit.INSTANCE;
            case 2:
                ((Function1) action).invoke(((FriendRequestHistoryItem) payload).peerUserId);
                return Unit.INSTANCE;
            case 3:
                ((androidx.compose.runtime.MutableState) payload).setValue((ArticleComment) action);
                return Unit.INSTANCE;
            case 4:
                ((androidx.compose.runtime.MutableState) payload).setValue(((Article) action).id);
                return Unit.INSTANCE;
            case 5:
                ((Function1) action).invoke(((Moment) payload).authorId);
                return Unit.INSTANCE;
            case 6: {
                // Ids of 0 or below skip the callback. For example, a NearbyGroup with id 0 does
                // nothing, while id 12 calls action with 12.
                int id = ((NearbyGroup) payload).id;
                if (id > 0) {
                    ((Function1) action).invoke(id);
                }
                return Unit.INSTANCE;
            }
            case 7:
                ((androidx.compose.runtime.MutableState) payload).setValue((GroupInviteLink) action);
                return Unit.INSTANCE;
            case 8:
                ((androidx.compose.runtime.MutableState) payload).setValue(((GroupMember) action).userId);
                return Unit.INSTANCE;
            case 9:
                ((Function1) action).invoke(((GlobalSearchGroup) payload).id);
                return Unit.INSTANCE;
            case 10: {
                Function1 callback = (Function1) action;
                GlobalSearchMessage item = (GlobalSearchMessage) payload;
                int conversationId = item.conversationId;
                String conversationTitle = item.conversationTitle;
                // A null conversationTitle becomes an empty string, so the Conversation is never
                // built with a null title here.
                String title = conversationTitle == null ? "" : conversationTitle;
                String avatarUrl = item.conversationAvatarUrl;
                Integer id = item.id;
                long serverSeq = item.serverSeq;
                Long boxedSeq = serverSeq;
                // Only a positive serverSeq is passed on. A serverSeq of 0 or -5 gives null, and
                // 42 gives 42.
                Long updatedAt = serverSeq <= 0L ? null : boxedSeq;
                // Builds a new Conversation from the search hit's conversation id, title, avatar
                // URL, id and sequence, passing null for every other field.
                callback.invoke(new Conversation(conversationId, title, null, null, null, avatarUrl, null, null, null, null, null, null, id, updatedAt, 65468));
                return Unit.INSTANCE;
            }
            case 11:
                ((Function1) action).invoke((Conversation) payload);
                return Unit.INSTANCE;
            case 12:
                ((Function1) action).invoke(((Group) payload).id);
                return Unit.INSTANCE;
            case 13:
                // As in tag 6, a groupId of 0 or less skips the callback.
                int groupId = ((GroupActivityItem) payload).groupId;
                if (groupId > 0) {
                    ((Function1) action).invoke(groupId);
                }
                return Unit.INSTANCE;
            case 14:
                ((Function1) action).invoke(((VideoItem) payload).id);
                return Unit.INSTANCE;
            case 15:
                ((androidx.compose.runtime.MutableState) payload).setValue((OAuthConsent) action);
                return Unit.INSTANCE;
            case 16:
                ((androidx.compose.runtime.MutableState) payload).setValue(((VideoItem) action).id);
                return Unit.INSTANCE;
            case 17:
                ((Function1) action).invoke(((Article) payload).id);
                return Unit.INSTANCE;
            case 18:
                ((androidx.compose.runtime.MutableState) payload).setValue((DeviceRecord) action);
                return Unit.INSTANCE;
            case 19:
                ((androidx.compose.runtime.MutableState) payload).setValue((VideoComment) action);
                return Unit.INSTANCE;
            default:
                qf.o_2 connectionHandle = (qf.o_2) payload;
                qf.s_2 frameSource = (qf.s_2) action;
                // Requires the initial SETTINGS frame, then reads frames until the stream ends
                try {
                    // This dispatcher is passed as the second argument on every read. A false
                    // result on the first read is turned into an IOException, so it reaches the
                    // same catch as a failed read.
                    if (!frameSource.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // The loop body is empty because each call to frameSource.a does the work. The
                    // loop ends as soon as that call returns false.
                    while (frameSource.a(false, this)) {
                    }
                } catch (IOException e) {
                    // Read failures report 2, 2 together with the exception and then return Unit,
                    // so the IOException does not reach the caller.
                    connectionHandle.a(2, 2, e);
                    kf.b_2.d(frameSource);
                    return Unit.INSTANCE;
                } catch (Throwable t) {
                    // Any other Throwable reports 3, 3 without the cause, passes frameSource to
                    // kf.b_2.d and is then rethrown.
                    connectionHandle.a(3, 3, null);
                    kf.b_2.d(frameSource);
                    throw t;
                }
                // A normal end reports 1 and 9. On each of the three exits, kf.b_2.d(frameSource)
                // is called once, after the report.
                connectionHandle.a(1, 9, null);
                kf.b_2.d(frameSource);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes payload before action, the reverse of the first constructor, so callers must match the
     * argument order to the overload they use.
     */
    public ActionDispatcher(int tag, Object payload, Object action, boolean flag) {
        this.tag = tag;
        this.payload = payload;
        this.action = action;
    }
}
