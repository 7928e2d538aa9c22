/*
 * Data model for one group activity feed entry, encoded by a custom serializer rather than the
 * generated one. The companion exposes child serializers for each property, built lazily where a
 * property needs one.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so an instance can be built from any subset of fields; groupName
 * falls back to a fixed label.
 */
@Serializable(with = GroupActivityItemSerializer::class)
data class GroupActivityItem(
    val feedId: String = "",
    val itemType: String = "",
    val postId: Int = 0,
    val authorUserId: Int = 0,
    val username: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val content: String? = null,
    val title: String? = null,
    val mediaJson: JsonElement? = null,
    val coverUrl: String? = null,
    val playbackUrl: String? = null,
    val durationSec: Int = 0,
    val visibleScope: String? = null,
    val createdAt: String? = null,
    val locationName: String? = null,
    val locationAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val groupId: Int = 0,
    val groupName: String = "群聊",
    val relatedGroups: List<String> = emptyList(),
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val isLiked: Boolean = false,
    val isPinned: Int = 0,
    val canDelete: Boolean = false
) {
    /**
     * The array has 27 entries in constructor order, so index 21 is relatedGroups. PUBLICATION
     * mode lets racing threads each build a list serializer, but only one is kept.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 21) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null, null, null,
        )
    }
}
