/*
 * Holds one cached chat message as its raw JSON text, for serialization.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnenia.lorvenix.core.CachedChatMessage")
data class CachedChatMessage(
    val rawJson: String
)
