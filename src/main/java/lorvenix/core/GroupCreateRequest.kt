package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Each instance gets a fresh random clientNonce unless one is passed, so two requests built from
 * equal arguments still differ.
 */
@Serializable
internal data class GroupCreateRequest(
    private val action: String = "create",
    private val name: String,
    private val description: String = "",
    @SerialName("avatar_url") private val avatarUrl: String = "",
    @SerialName("member_ids") private val memberIds: List<String> = emptyList(),
    @SerialName("join_type") private val joinType: String = "approval",
    @SerialName("client_nonce") private val clientNonce: String = UUID.randomUUID().toString(),
) {
    /**
     * Always sends action create and an empty avatar_url, and generates a new nonce on each call.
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
}
