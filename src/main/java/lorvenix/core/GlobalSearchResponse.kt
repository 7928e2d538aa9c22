/*
 * Holds lists of users, friends, groups and messages, each defaulting to empty, with resultCount
 * defaulting to 0. Serialization is handed to GlobalSearchResponseSerializer. The companion's
 * serializers array lists element serializers in constructor-parameter order, from index 0 for ok
 * to 6 for message.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.Serializable

@Serializable(with = GlobalSearchResponseSerializer::class)
data class GlobalSearchResponse(
    val ok: Boolean = false,
    val users: List<GlobalSearchUser> = emptyList(),
    val friends: List<GlobalSearchUser> = emptyList(),
    val groups: List<GlobalSearchGroup> = emptyList(),
    val messages: List<GlobalSearchMessage> = emptyList(),
    val resultCount: Int = 0,
    val message: String? = null
) {
    companion object {
        /** The element serializers by index (the lists of users, friends, groups and messages at 1..4), built on first use. */
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { Boolean.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GlobalSearchUser.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GlobalSearchUser.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GlobalSearchGroup.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GlobalSearchMessage.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { Int.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer().nullable },
        )
    }
}
