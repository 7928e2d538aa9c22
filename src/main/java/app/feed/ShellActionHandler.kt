/*
 * Turns a tapped notification or a shell event into navigation by writing shared MutableStates: a
 * tab index, a content id, the article flag, group ids or a new Conversation. ShellActionHandler
 * infers the target from text. It joins entityType and eventType, finds an id in the entity or the
 * payload, and picks the first branch whose keyword matches. FavoriteActionHandler dispatches on
 * the concrete ShellEvent subtype instead and carries its ids directly.
 */
package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.NotificationItem
import app.profile.ArticleId
import app.profile.ShellEvent
import app.profile.GroupSpaceId
import app.profile.MessageId
import app.profile.MomentId
import app.profile.VideoId
import app.profile2.setBooleanState
import app.profile2.updateIndex

class ShellActionHandler(
    private val tab: MutableIntState,
    private val momentId: MutableState<Int?>,
    private val videoId: MutableState<Int?>,
    private val articleVisible: MutableState<Boolean>,
    private val articleId: MutableState<Int?>,
    private val groupId: MutableState<Int?>,
    private val groupItemId: MutableState<Int?>,
    private val userTarget: MutableState<Int?>,
    private val conversation: MutableState<Conversation?>,
) : Function1<NotificationItem, Unit> {
    override fun invoke(p1: NotificationItem) {
        val notificationItem = p1
        // Payload values are turned into strings so that every id can be parsed the same way. Null
        // values stay null.
        val extras = notificationItem.payload.mapValues { it.value?.toString() }
        // For example, entityType null and eventType "Video_Like" give " video_like".
        val kind = "${notificationItem.entityType ?: ""} ${notificationItem.eventType}".lowercase()
        // Takes the first non-null of entityId, then the id, moment_id and video_id payload values.
        // Values that aren't integers are skipped.
        val topLevelRefId = notificationItem.entityId
            ?: extras["id"]?.toIntOrNull()
            ?: extras["moment_id"]?.toIntOrNull()
            ?: extras["video_id"]?.toIntOrNull()
        // The first matching branch wins, so order matters. "moment video" opens the moment, and
        // "friend_invite" goes to the group branch, not the user branch. With no id or no keyword
        // match, no state changes.
        when {
            topLevelRefId != null && (kind.contains("moment") || kind.contains("dynamic")) -> {
                // Each content branch sets its tab or article flag together with the id.
                updateIndex(tab, 3)
                momentId.value = topLevelRefId
            }

            topLevelRefId != null && kind.contains("video") -> {
                updateIndex(tab, 2)
                videoId.value = topLevelRefId
            }

            topLevelRefId != null && kind.contains("article") -> {
                setBooleanState(articleVisible, true)
                articleId.value = topLevelRefId
            }

            topLevelRefId != null && (kind.contains("group") || kind.contains("invite")) -> {
                groupId.value = topLevelRefId
                // The group item is cleared, so an item from an earlier group open does not carry
                // over.
                groupItemId.value = null
            }

            topLevelRefId != null && (kind.contains("user") || kind.contains("profile") || kind.contains("friend")) -> {
                userTarget.value = topLevelRefId
            }

            topLevelRefId != null && (kind.contains("conversation") || kind.contains("message") || kind.contains("chat")) -> {
                updateIndex(tab, 0)
                // Example: entityId 7 with payload conversation_id "12" and message_id "55" gives
                // a Conversation with id 12 and focusMessageId 55. Without either conversation
                // key, the id would be 7.
                val conversationId = extras["conversation_id"]?.toIntOrNull()
                    ?: extras["conversationId"]?.toIntOrNull()
                    ?: topLevelRefId
                conversation.value = Conversation(
                    id = conversationId,
                    title = "\u4f1a\u8bdd",
                    focusMessageId = extras["message_id"]?.toIntOrNull(),
                    focusMessageServerSeq = extras["server_seq"]?.toLongOrNull(),
                )
            }
        }
    }
}

/**
 * Applies a typed ShellEvent with the same tab and id writes as the matching notification
 * branches.
 */
class FavoriteActionHandler(
    private val tab: MutableIntState,
    private val videoId: MutableState<Int?>,
    private val articleVisible: MutableState<Boolean>,
    private val articleId: MutableState<Int?>,
    private val momentId: MutableState<Int?>,
    private val chatTarget: MutableState<Int?>,
    private val conversation: MutableState<Conversation?>,
    private val groupId: MutableState<Int?>,
    private val groupItemId: MutableState<Int?>,
) : Function1<ShellEvent, Unit> {
    override fun invoke(p1: ShellEvent) {
        when (p1) {
            is VideoId -> {
                updateIndex(tab, 2)
                videoId.value = p1.videoId
            }

            is ArticleId -> {
                setBooleanState(articleVisible, true)
                articleId.value = p1.articleId
            }

            is MomentId -> {
                updateIndex(tab, 3)
                momentId.value = p1.momentId
            }

            is MessageId -> {
                updateIndex(tab, 0)
                // chatTarget is cleared before the conversation is set, so only the new
                // conversation is targeted.
                chatTarget.value = null
                conversation.value = Conversation(
                    id = p1.conversationId,
                    title = "\u6536\u85cf\u6d88\u606f",
                    focusMessageId = p1.messageId,
                )
            }

            is GroupSpaceId -> {
                groupId.value = p1.groupId
                // Unlike the notification path, this sets the group item from postId instead of
                // clearing it.
                groupItemId.value = p1.postId
            }
        }
    }
}
