/*
 * Holds a request made of an action and a peer user id. It is created either directly, with action
 * fixed to "create", or by TempConversationRequestSerializer through the constructor that takes a
 * seen mask. Equality and hashing both use the two fields.
 */
package lorvenix.core

import kotlinx.serialization.internal.throwMissingFieldException

@kotlinx.serialization.Serializable(with = TempConversationRequestSerializer::class)
class TempConversationRequest {
    @kotlinx.serialization.SerialName(value = "action")
    val action: String

    @kotlinx.serialization.SerialName(value = "peer_user_id")
    val peerUserId: Int

    constructor(peerUserId: Int) {
        this.action = "create"
        this.peerUserId = peerUserId
    }

    // Used by the serializer; seen0 marks which elements were read.
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(action: String, seen0: Int, peerUserId: Int) {
        if (2 != (seen0 and 2)) {
            throwMissingFieldException(seen0, 2, TempConversationRequestSerializer.descriptor)
        }
        this.action = if ((seen0 and 1) == 0) "create" else action
        this.peerUserId = peerUserId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TempConversationRequest) {
            return false
        }
        return this.action == other.action && this.peerUserId == other.peerUserId
    }

    override fun hashCode(): Int {
        // Equals action.hashCode() * 31 + peerUserId, built from the same two fields that equals
        // compares.
        return this.peerUserId.hashCode() + this.action.hashCode() * 31
    }

    override fun toString(): String {
        return "TempConversationRequest(action=${this.action}, peerUserId=${this.peerUserId})"
    }

    companion object
}
