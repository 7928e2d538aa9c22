/*
 * Holds an ok flag, an Int conversation id (0 by default), an optional settings snapshot, a
 * message and a code; ConversationSettingsResponseSerializer converts it.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = ConversationSettingsResponseSerializer::class)
public data class ConversationSettingsResponse(
    public val ok: Boolean = false,
    public val conversationId: Int = 0,
    public val settings: ConversationSettingsSnapshot? = null,
    public val message: String? = null,
    public val code: String? = null,
  )
