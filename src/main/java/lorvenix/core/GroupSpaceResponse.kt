package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * In distinctItems, items with ids 1 and 2 plus data with ids 2 and 3 give 1, 2, 3, with id 2
 * taken from items. The list is rebuilt on every read.
 */
@Serializable
data class GroupSpaceResponse(
	val ok: Boolean = false,
	val group: Group? = null,
	val conversationId: Int? = null,
	val items: List<GroupSpacePost> = emptyList(),
	val data: List<GroupSpacePost> = emptyList(),
	val beforeId: Int = 0,
	val message: String? = null,
) {
	// items followed by data, keeping only the first entry for each id.
	val distinctItems: List<GroupSpacePost>
		get() =
			(items + data).distinctBy { it.id }

	companion object {
		/** One slot per property; items and data (slots 3 and 4) share one list serializer, built on first use. */
		val serializers: Array<Lazy<KSerializer<List<GroupSpacePost>>>?> =
			lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupSpacePost.serializer()) }.let { arrayOf(null, null, null, it, it, null, null) }
	}
}
