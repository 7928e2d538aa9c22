/*
 * Serializable topic record whose multiword properties use snake_case wire names through
 * @SerialName. Every property has a default, so missing keys decode to 0, an empty title, null,
 * false, or "default" for notificationMode.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupHubTopic(
    val id: Int = 0,
    val title: String = "",
    val description: String? = null,
    @SerialName("topic_kind") val topicKind: String? = null,
    val symbol: String? = null,
    @SerialName("message_count") val messageCount: Int = 0,
    @SerialName("last_activity_at") val lastActivityAt: String? = null,
    @SerialName("follower_count") val followerCount: Int = 0,
    @SerialName("is_following") val isFollowing: Boolean = false,
    @SerialName("notification_mode") val notificationMode: String = "default",
    @SerialName("is_pinned") val isPinned: Boolean = false
) {
    companion object
}
