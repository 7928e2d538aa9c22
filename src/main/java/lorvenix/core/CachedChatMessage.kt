/*
 * Serializable wrapper that holds one chat message as raw JSON text.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class CachedChatMessage(
    val rawJson: String
)
