/*
 * Search-result user model in which only id is required and every other field defaults to null.
 * is_following stays a raw JsonElement, so any JSON shape is accepted there.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Encoding and decoding go through GlobalSearchUserSerializer as named in the annotation.
 */
@Serializable(with = GlobalSearchUserSerializer::class)
data class GlobalSearchUser(
    val id: Int,
    val username: String? = null,
    val nickname: String? = null,
    val email: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    val bio: String? = null,
    val status: String? = null,
    @SerialName("is_following")
    val isFollowing: JsonElement? = null
)
