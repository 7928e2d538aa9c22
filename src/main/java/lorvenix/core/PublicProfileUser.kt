/*
 * Holds one user's public profile fields and derives a display name that is never blank.
 */
package lorvenix.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable(with = PublicProfileUserSerializer::class)
data class PublicProfileUser(
    val id: Int = 0,
    val nickname: String? = null,
    val username: String? = null,
    val avatarUrl: String? = null,
    val bio: String? = null,
    val location: String? = null,
    val website: String? = null,
    val signature: String? = null,
    val createdAt: String? = null,
    val verificationBadges: JsonElement? = null,
) {
    /**
     * Tries nickname, then username, treating null, empty or whitespace-only as missing, and
     * otherwise returns a fixed fallback label; e.g. nickname " " and username "amy" give "amy".
     */
    fun displayName(): String {
        var name = nickname ?: ""
        if (name.isBlank()) name = username ?: ""
        return if (name.isBlank()) "LorveNix 用户" else name
    }
}
