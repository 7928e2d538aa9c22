/*
 * Request body for opening a conversation with one peer: peer_user_id is required, and
 * conversation_type defaults to "direct".
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectConversationRequest(
    @SerialName("peer_user_id")
    val peerUserId: Int,
    @SerialName("conversation_type")
    val conversationType: String = "direct",
)
