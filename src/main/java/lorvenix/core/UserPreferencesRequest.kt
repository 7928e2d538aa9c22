/*
 * Holds a full set of preference values, each with a default, and is serialized through
 * UserPreferencesRequestSerializer instead of plugin-generated code.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = UserPreferencesRequestSerializer::class)
data class UserPreferencesRequest(
    val uiMode: String = "跟随系统",
    val themeStyle: String = "清爽绿",
    val language: String = "跟随系统",
    val icloudSync: Boolean = true,
    val ringtoneSync: Boolean = true,
    val mentionSound: Boolean = true,
    val messageSound: Boolean = true,
    val ringtoneName: String = "便利店",
    val callRingtoneName: String = "有人找你唠嗑耶",
    val callSound: Boolean = true,
    val discoveryEnabled: Boolean = true,
    val nearbyRecommendationEnabled: Boolean = true,
    val videoRecommendationEnabled: Boolean = true,
    val sensitiveContentFilter: Boolean = true,
    val updatedAt: String? = null,
)
