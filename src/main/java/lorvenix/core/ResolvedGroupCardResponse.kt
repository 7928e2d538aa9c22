/*
 * Response to resolving a group card, with verification details, the group and raw permissions.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Encoding and decoding go through ResolvedGroupCardResponseSerializer, not a generated one.
 */
@Serializable(with = ResolvedGroupCardResponseSerializer::class)
data class ResolvedGroupCardResponse(
    val ok: Boolean = false,
    val verification: GroupCardVerification = GroupCardVerification(),
    val group: Group? = null,
    @SerialName("effective_permissions") val effectivePermissions: JsonObject? = null,
    val message: String? = null
)
