package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * All defaults, so a missing items key yields an empty list.
 */
@Serializable
data class GroupJoinRequestResponse(val ok: Boolean = false, val items: List<GroupJoinRequest> = emptyList(), val message: String? = null, val code: String? = null) {
    public companion object {
        /** One slot per property; the list serializers (slot 1) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupJoinRequest.serializer()) },
            null, null,
        )
    }
}
