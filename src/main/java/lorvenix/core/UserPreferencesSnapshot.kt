/*
 * Serializable snapshot of user preferences under its property names. Every field has a default,
 * so a partial or empty object decodes: display-text defaults for mode, theme, language and both
 * ringtone names, every toggle true, and updatedAt null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferencesSnapshot(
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
    val updatedAt: String? = null
)
