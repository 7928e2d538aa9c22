package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes to an open poll with no options.
 */
@Serializable
data class GroupHubPoll(
    val id: Int = 0,
    val question: String = "",
    val pollKind: String? = null,
    val status: String = "open",
    val closesAt: String? = null,
    val voterCount: Int = 0,
    val options: List<GroupHubPollOption> = emptyList(),
)
