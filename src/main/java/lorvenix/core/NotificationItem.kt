/*
 * Describes one notification as a serializable data class whose @SerialName annotations map
 * snake_case keys to properties. Only id has no default, so input without it fails to decode.
 * Payload values of any JSON shape are read and written through AnyJsonValueSerializer.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationItem(
    val id: Int,
    @SerialName("actor_user_id") val actorUserId: Int? = null,
    @SerialName("actor_nickname") val actorNickname: String? = null,
    @SerialName("actor_avatar_url") val actorAvatarUrl: String? = null,
    @SerialName("event_type") val eventType: String = "",
    @SerialName("entity_type") val entityType: String? = null,
    @SerialName("entity_id") val entityId: Int? = null,
    @SerialName("group_id") val groupId: Int? = null,
    val channel: String? = null,
    @SerialName("order_no") val orderNo: String? = null,
    val payload: Map<String, @Serializable(with = AnyJsonValueSerializer::class) Any?> = emptyMap(),
    val title: String? = null,
    val message: String? = null,
    @SerialName("read_at") val readAt: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val status: String? = null,
)
