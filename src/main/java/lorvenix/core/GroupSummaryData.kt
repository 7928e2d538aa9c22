package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field defaults, so a reply lacking group, members or permissions still decodes.
 */
@Serializable
data class GroupSummaryData(
    val group: Group? = null,
    val members: List<GroupMember> = emptyList(),
    val role: String? = null,
    val permissions: GroupPermissions = emptyMap(),
    val muteAll: Int = 0,
    val canInvite: Boolean = false,
)
