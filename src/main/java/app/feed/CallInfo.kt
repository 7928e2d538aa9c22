/*
 * Holds one call record: a conversation id, a room id, a type string and an actor id, all fixed at
 * construction, compared field by field in equals and printed under the label Call.
 */
package app.feed

class CallInfo {
    @JvmField
    val conversationId: Int
    @JvmField
    val roomId: String
    @JvmField
    val type: String
    @JvmField
    val actorId: Int

    /**
     * Parameters come in the order conversationId, actorId, roomId, type, which differs from the
     * field order, so a positional call must pass the actor id second.
     */
    constructor(conversationId: Int, actorId: Int, roomId: String, type: String) : super() {
        this.conversationId = conversationId
        this.actorId = actorId
        this.roomId = roomId
        this.type = type
    }

    /**
     * Two instances are equal only when all four fields match; the two strings are compared by
     * content, and checking stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallInfo) {
            return false
        }
        if (conversationId != other.conversationId) {
            return false
        }
        if (!(roomId == other.roomId)) {
            return false
        }
        if (!(type == other.type)) {
            return false
        }
        return actorId == other.actorId
    }

    /**
     * Starts from conversationId times 31, folds in roomId and then type (each hash added, then times 31), then adds
     * actorId.
     */
    override fun hashCode(): Int {
        val i = conversationId.hashCode()
        return actorId.hashCode() +
            (
                type.hashCode() +
                    (
                        roomId.hashCode() +
                            i * 31
                        ) * 31
                ) * 31
    }

    override fun toString(): String {
        return "Call(conversationId=" + conversationId + ", roomId=" + roomId + ", type=" + type + ", actorId=" + actorId + ")"
    }
}
