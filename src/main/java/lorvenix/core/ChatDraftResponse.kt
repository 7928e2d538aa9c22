package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * All fields have defaults; a missing draft or message decodes as null.
 */
@Serializable
public data class ChatDraftResponse(
    public val ok: Boolean = false,
    public val draft: ChatDraftSnapshot? = null,
    public val message: String? = null,
  )
