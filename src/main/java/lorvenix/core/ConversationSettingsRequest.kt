/*
 * Holds a request to change one conversation's settings. Only conversationId is required, and
 * action defaults to update_settings.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = ConversationSettingsRequestSerializer::class)
data class ConversationSettingsRequest(
    val action: String = "update_settings",
    val conversationId: Int,
    val aliasName: String? = null,
    val isPinned: Boolean? = null,
    val isMuted: Boolean? = null,
    val wallpaperStyle: String? = null,
    val autoDeleteSeconds: Int? = null
)
