/*
 * Carries a group summary made of an optional group, a member list, a role, a permissions map, a
 * mute count and an invite flag. Every property has a default, so any of them may be absent.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class GroupSummaryData(
    val group: Group? = null,
    val members: List<GroupMember> = emptyList(),
    val role: String? = null,
    val permissions: GroupPermissions = emptyMap(),
    val muteAll: Int = 0,
    val canInvite: Boolean = false,
) {
    /**
     * Slots follow property order. Slot 1 holds a list serializer of GroupMember, and slot 3 holds
     * a String-to-Boolean map serializer. The remaining slots are null.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 1, 3) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupMember.serializer()) },
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), Boolean.serializer()) },
            null, null,
        )
    }
}
