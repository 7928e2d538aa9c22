package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * All fields have defaults; a missing draft or message decodes as null.
 */
@Serializable(with = ChatDraftResponseSerializer::class)
public data class ChatDraftResponse(
    public val ok: Boolean = false,
    public val draft: ChatDraftSnapshot? = null,
    public val message: String? = null,
  ) {
    /** The serializer's form: [seen] tells which fields were read (ok 0x1, draft 0x2, message 0x4); the others keep their defaults. */
    constructor(seen: Int, ok: Boolean, draft: ChatDraftSnapshot?, message: String?) :
        this(seen and 1 != 0 && ok, draft.takeIf { seen and 2 != 0 }, message.takeIf { seen and 4 != 0 })
}
