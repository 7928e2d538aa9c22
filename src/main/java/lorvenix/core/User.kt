/*
 * User profile whose properties all have defaults: id 0, nickname empty, isOnline false, the rest
 * null. UserSerializer maps it to and from encoded form.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = UserSerializer::class)
data class User(
    val id: Int = 0,
    val email: String? = null,
    val nickname: String = "",
    val gender: String? = null,
    val bio: String? = null,
    val birthday: String? = null,
    val location: String? = null,
    val avatarUrl: String? = null,
    val isOnline: Boolean = false,
    val username: String? = null,
    val website: String? = null,
) {
    companion object
}
