/*
 * Pairs an action string with its target group member, compared by value.
 */
package app.group

import lorvenix.core.GroupMember

internal data class PendingMemberAction(
    val action: String,
    val member: GroupMember
)
