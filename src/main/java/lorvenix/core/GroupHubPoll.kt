package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every field has a default, so an empty object decodes to an open poll with no options.
 */
@Serializable(with = GroupHubPollSerializer::class)
data class GroupHubPoll(
    val id: Int = 0,
    val question: String = "",
    val pollKind: String? = null,
    val status: String = "open",
    val closesAt: String? = null,
    val voterCount: Int = 0,
    val options: List<GroupHubPollOption> = emptyList(),
) {
    /** The serializer's form: bit i of [seen] tells that field i was read; the others keep their defaults. */
    constructor(seen: Int, id: Int, question: String, pollKind: String?, status: String, closesAt: String?, voterCount: Int, options: List<GroupHubPollOption>?) : this(
        id, if (seen and 2 != 0) question else "", pollKind, if (seen and 8 != 0) status else "open", closesAt, voterCount,
        options.takeIf { seen and 0x40 != 0 } ?: emptyList(),
    )

    companion object {
        /** One slot per property; only options, at index 6, needs a list serializer. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupHubPollOption.serializer()) },
        )
    }
}
