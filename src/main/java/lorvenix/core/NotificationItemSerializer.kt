/*
 * Holds one notification decoded from JSON: who acted, what kind of event it was, and which
 * entity, group or order it concerns, plus display text and read state. Only id is required, and
 * all other keys have defaults.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload must be a flat object of string values; a nested object or array under payload makes
 * decoding of the whole item fail.
 */
@Serializable
@SerialName("com.galnenia.lorvenix.core.NotificationItem")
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
    val payload: Map<String, String> = emptyMap(),
    val title: String? = null,
    val message: String? = null,
    @SerialName("read_at") val readAt: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val status: String? = null,
)
