/*
 * Holds one group invite link as decoded from snake_case JSON: its title, expiry, use limit, usage
 * and request counters, average risk score, URL and status.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode without error; an absent counter reads as
 * 0, the same as a real zero.
 */
@Serializable
data class GroupInviteLink(
    val id: Int = 0,
    val title: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("max_uses") val maxUses: Int = 0,
    @SerialName("used_count") val usedCount: Int = 0,
    @SerialName("open_count") val openCount: Int = 0,
    @SerialName("request_count") val requestCount: Int = 0,
    @SerialName("join_request_count") val joinRequestCount: Int = 0,
    @SerialName("conversion_count") val conversionCount: Int = 0,
    @SerialName("event_count") val eventCount: Int = 0,
    @SerialName("blocked_count") val blockedCount: Int = 0,
    @SerialName("average_risk_score") val averageRiskScore: Double? = null,
    @SerialName("invite_url") val inviteUrl: String? = null,
    val status: String? = null
)
