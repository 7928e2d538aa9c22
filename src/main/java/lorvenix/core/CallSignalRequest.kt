/*
 * Request body for a call signal: type, device_id, signal_nonce and client_seq must always be
 * supplied, while the SDP, candidate and target fields default to null and may be left out.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallSignalRequest(
    val type: String,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("signal_nonce")
    val signalNonce: String,
    @SerialName("client_seq")
    val clientSeq: Long,
    val sdp: String? = null,
    val candidate: String? = null,
    @SerialName("target_user_id")
    val targetUserId: Int? = null,
    @SerialName("sdp_mid")
    val sdpMid: String? = null,
    @SerialName("sdp_m_line_index")
    val sdpMLineIndex: Int? = null,
)
