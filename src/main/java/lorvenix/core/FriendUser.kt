/*
 * User record encoded through FriendUserSerializer, where only id lacks a default; displayName
 * picks the first non-blank name and isFollowingUser reads the loosely typed isFollowing JSON
 * value as a boolean.
 */
package lorvenix.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = FriendUserSerializer::class)
data class FriendUser(
    val id: Int,
    val username: String? = null,
    val nickname: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val status: String? = null,
    val isBanned: Int = 0,
    val requestId: Int? = null,
    val requestStatus: String? = null,
    val message: String? = null,
    val gender: String? = null,
    val age: Int? = null,
    val distanceKm: Double? = null,
    val remarkName: String? = null,
    val friendGroup: String? = null,
    val isFollowing: JsonElement? = null
) {
    /**
     * Falls through blank or null values: nickname "  " with username "mika" gives "mika"; all
     * three blank with id 7 gives "用户 #7".
     */
    fun displayName(): String = nickname.orEmpty().ifBlank { username.orEmpty().ifBlank { email.orEmpty().ifBlank { "用户 #$id" } } }

    // The raw flag counts as set when it reads "1", "true" or "yes".
    fun isFollowingUser(): Boolean {
        // A missing value or JSON null returns false; a JSON number 1 reads as "1", and "true" or
        // "yes" match ignoring case.
        val raw = isFollowing?.jsonPrimitive?.contentOrNull ?: return false
        return raw == "1" || raw.equals("true", true) || raw.equals("yes", true)
    }
    companion object
}
