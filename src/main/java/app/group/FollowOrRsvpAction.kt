/*
 * Builds a group action request that flips either a topic follow or an event RSVP, then hands it
 * to launchGroupAction together with a success message that matches the new state. The class is a
 * no-argument function object, so a caller can keep it as a callback. Each call reads the item's
 * current state, so repeated calls alternate the request they send. Both branches pass the same UI
 * state holders, the group id and the constant 30 through to launchGroupAction unchanged; only the
 * request and the message differ.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupHubEvent
import lorvenix.core.GroupHubTopic
import lorvenix.core.MainApi
import app.profile2.launchGroupAction
import kotlinx.coroutines.CoroutineScope

// kind 0 toggles following a topic, any other kind toggles the RSVP of an event.
class FollowOrRsvpAction(private val kind: Int, private val itemId: Int, private val item: Any, private val scope: CoroutineScope, private val error: MutableState<Any?>, private val api: MainApi, private val onBack: () -> Unit, private val action: MutableState<Any?>, private val actionMessage: MutableState<Any?>, private val pinState: MutableState<Any?>, private val pollState: MutableState<Any?>, private val activityState: MutableState<Any?>, private val preferences: MutableIntState, private val memberState: MutableState<Any?>, private val memberScope: MutableState<Any?>, private val memberInviteCode: MutableState<Any?>, private val memberInviteExpiresAt: MutableState<Any?>, private val memberInviteUsedCount: MutableState<Any?>, private val memberInviteUsesLeft: MutableState<Any?>, private val bans: MutableState<Any?>, private val notices: MutableState<Any?>, private val conversationId: MutableState<Any?>, private val conversationTitle: MutableState<Any?>, private val messages: MutableState<Any?>, private val cursor: MutableState<Any?>, private val hasMore: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        // item must be a GroupHubEvent in this branch and a GroupHubTopic when kind is 0; a
        // mismatch makes the cast throw ClassCastException before any request is built.
        if (kind != 0) {
            val event = item as GroupHubEvent
            // Only the exact status "registered" flips to "cancelled"; any other value, including
            // null or "cancelled", leads to a registration. For example, myStatus "cancelled"
            // gives status "registered".
            val status = if (event.myStatus == "registered") "cancelled" else "registered"
            val request = GroupActionRequest(action = "event_rsvp", groupId = itemId, eventId = event.id, attendeeStatus = status)
            // The message is picked from the new status rather than the old one, so it describes
            // the state the request asks for.
            val message = if (status == "registered") "已报名活动" else "已取消报名"
            launchGroupAction(itemId, 30, onBack, message, scope, error, action, actionMessage, pinState, pollState, activityState, memberState, memberScope, memberInviteCode, memberInviteExpiresAt, memberInviteUsedCount, memberInviteUsesLeft, bans, notices, conversationId, conversationTitle, messages, cursor, hasMore, preferences, request, api)
        } else {
            val topic = item as GroupHubTopic
            val request = GroupActionRequest(action = "toggle_topic_follow", groupId = itemId, topicId = topic.id)
            // isFollowing is read before the request runs, so true picks the message for the
            // unfollow that the toggle performs, and false picks the one for following.
            val message = if (topic.isFollowing) "已取消关注话题" else "已关注话题"
            launchGroupAction(itemId, 30, onBack, message, scope, error, action, actionMessage, pinState, pollState, activityState, memberState, memberScope, memberInviteCode, memberInviteExpiresAt, memberInviteUsedCount, memberInviteUsesLeft, bans, notices, conversationId, conversationTitle, messages, cursor, hasMore, preferences, request, api)
        }
    }
}
