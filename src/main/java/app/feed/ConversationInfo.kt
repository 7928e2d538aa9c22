/*
 * Holds a conversation id with an optional focus message id and server sequence, all set once,
 * with field-by-field equality, a matching hash and a printable form labelled Conversation.
 */
package app.feed

class ConversationInfo(
    id: Int,
    focusMessageId: Int?,
    focusMessageServerSeq: Long?
) {
    @JvmField
    val id: Int
    @JvmField
    val focusMessageId: Int?
    @JvmField
    val focusMessageServerSeq: Long?

    init {
        this.id = id
        this.focusMessageId = focusMessageId
        this.focusMessageServerSeq = focusMessageServerSeq
    }

    /**
     * The nullable fields are compared with ==, so two nulls count as equal and a null never
     * equals a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is ConversationInfo)) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (!(focusMessageId == other.focusMessageId)) {
            return false
        }
        if (!(focusMessageServerSeq == other.focusMessageServerSeq)) {
            return false
        }
        return true
    }

    /**
     * Folds id, focusMessageId and focusMessageServerSeq with multiplier 31, and a null field adds
     * 0; for id 1 with both focus fields null the result is (1*31+0)*31+0 = 961.
     */
    override fun hashCode(): Int {
        val i = id.hashCode()
        val focusMessageId = focusMessageId
        val i6 = i * 31
        val i3: Int
        if (focusMessageId == null) {
            i3 = 0
        } else {
            i3 = focusMessageId.hashCode()
        }
        val focusMessageServerSeq = focusMessageServerSeq
        val i8 = (i6 + i3) * 31
        val i2: Int
        if (focusMessageServerSeq == null) {
            i2 = 0
        } else {
            i2 = focusMessageServerSeq.hashCode()
        }
        return i8 + i2
    }

    override fun toString(): String {
        return "Conversation(id=" + id + ", focusMessageId=" + focusMessageId + ", focusMessageServerSeq=" + focusMessageServerSeq + ")"
    }
}
