/*
 * Plugin-serialized friend request entry with requester, receiver, peer profile, status,
 * direction, message and optional timestamps. Every field but id has a default, so only id must be
 * present in input.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class FriendRequestHistoryItem(
    val id: Int,
    val requesterUserId: Int = 0,
    val receiverUserId: Int = 0,
    val requestStatus: String = "pending",
    val message: String = "",
    val direction: String = "incoming",
    val peerUserId: Int = 0,
    val peerUsername: String? = null,
    val peerNickname: String? = null,
    val peerAvatarUrl: String? = null,
    val createdAt: String? = null,
    val viewedAt: String? = null,
    val handledAt: String? = null,
    val reviewedAt: String? = null,
)
