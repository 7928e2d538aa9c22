package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 群组模型
 */
@Serializable
data class Group(
    val id: Int,
    val name: String = "",
    @SerialName("group_name") val groupName: String = "",
    val description: String? = null,
    @SerialName("group_description") val groupDescription: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("group_avatar_url") val groupAvatarUrl: String? = null,
    @SerialName("member_count") val memberCount: Int = 0,
    val status: String = "active",
    @SerialName("conversation_id") val conversationId: Int? = null,
    @SerialName("join_type") val joinType: String? = null,
    val rules: String? = null,
    @SerialName("join_question") val joinQuestion: String? = null,
    @SerialName("join_answer") val joinAnswer: String? = null,
    @SerialName("member_limit") val memberLimit: Int? = null,
    val tags: String? = null,
    @SerialName("all_muted") val allMuted: Boolean = false,
) {
    /** name 为空时回退到 groupName，再为空时用 "群组 #id" */
    val displayName: String get() = name.ifBlank { groupName.ifBlank { "群组 #$id" } }
}
