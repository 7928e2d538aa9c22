package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * 群概要响应。
 *
 * - `data.role`: 当前用户在群中的角色, 存在时优先使用。
 * - `memberRole`: 仅当 `data.role` 不存在时使用, 为空时回退到 "member"。
 */
@Serializable
data class GroupSummaryResponse(
    val ok: Boolean = false,
    val data: GroupSummaryData? = null,
    val group: Group? = null,
    val members: List<Group> = emptyList(),
    val memberRole: String? = null,
    val message: String? = null
) {
    /**
     * A present data.role wins even when blank; only a null or blank memberRole falls back to
     * "member".
     */
    val memberRoleName: String
        get() {
            data?.role?.let { return it }
            val role = memberRole ?: ""
            return if (role.isBlank()) "member" else role
        }

    public companion object {
        /** One slot per property; the list serializers (slot 3) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Group.serializer()) },
            null, null,
        )
    }
}
