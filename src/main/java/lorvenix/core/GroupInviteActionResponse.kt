/*
 * Response model for a group invite action. ok defaults to false and all other fields default to
 * null, so an empty JSON object still decodes.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * group_card is kept as an untyped JsonElement for callers to interpret; several alternative token
 * and url fields may each be null.
 */
@Serializable
data class GroupInviteActionResponse(
    val ok: Boolean = false,
    val message: String? = null,
    val code: String? = null,
    val status: String? = null,
    val token: String? = null,
    @SerialName("invite_token")
    val inviteToken: String? = null,
    val url: String? = null,
    @SerialName("invite_url")
    val inviteUrl: String? = null,
    @SerialName("group_card")
    val groupCard: JsonElement? = null
)
