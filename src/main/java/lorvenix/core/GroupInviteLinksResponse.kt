/*
 * Holds a group invite links reply in which items and data are both lists of GroupInviteLink and
 * every property has a default.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class GroupInviteLinksResponse(
    val ok: Boolean = false,
    val items: List<GroupInviteLink> = emptyList(),
    val data: List<GroupInviteLink> = emptyList(),
    val message: String? = null,
    val code: String? = null
) {
    /**
     * Slots follow property order, and items and data each get their own lazy instance.
     * PUBLICATION lets concurrent first calls both build the serializer, but only one result is
     * kept.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 1, 2) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupInviteLink.serializer()) },
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupInviteLink.serializer()) },
            null, null,
        )
    }
}
