package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object is option 0 with no text, no votes and no own
 * vote.
 */
@Serializable
public data class GroupHubPollOption(
    public val id: Int = 0,
    public val optionText: String = "",
    public val voteCount: Int = 0,
    public val myVote: Boolean = false,
  )
