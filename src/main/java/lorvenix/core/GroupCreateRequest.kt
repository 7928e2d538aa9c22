/*
 * Request body for creating a group. Only name must be supplied, and each instance built without
 * an explicit client_nonce gets a new random UUID.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import java.util.UUID

@Serializable
internal data class GroupCreateRequest(
    val action: String = "create",
    val name: String,
    val description: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
    @SerialName("member_ids") val memberIds: List<String> = emptyList(),
    @SerialName("join_type") val joinType: String = "approval",
    @SerialName("client_nonce") val clientNonce: String = UUID.randomUUID().toString(),
) {
    /**
     * Takes joinType before memberIds, unlike the primary order. It always sends an empty
     * avatar_url and the action "create".
     */
    constructor(
        name: String,
        description: String,
        joinType: String,
        memberIds: List<String>,
    ) : this(
        action = "create",
        name = name,
        description = description,
        avatarUrl = "",
        memberIds = memberIds,
        joinType = joinType,
        clientNonce = UUID.randomUUID().toString(),
    )

    companion object {
        /** One slot per property; the member_ids list serializer (slot 4) is built on first use. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null,
        )
    }
}
