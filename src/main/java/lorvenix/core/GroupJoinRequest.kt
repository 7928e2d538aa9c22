/*
 * Serializable record of a request to join a group, with status defaulting to "pending" and every
 * other field nullable or zeroed.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class GroupJoinRequest(
    val id: Int = 0,
    val groupId: Int = 0,
    val userId: Int = 0,
    val username: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val message: String? = null,
    val source: String? = null,
    val status: String = "pending",
    val createdAt: String? = null
)
