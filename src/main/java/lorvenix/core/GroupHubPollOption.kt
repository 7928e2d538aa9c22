package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object is option 0 with no text, no votes and no own
 * vote.
 */
@Serializable(with = GroupHubPollOptionSerializer::class)
public data class GroupHubPollOption(
    public val id: Int = 0,
    public val optionText: String = "",
    public val voteCount: Int = 0,
    public val myVote: Boolean = false,
  ) {
    /** The serializer's form: [seen] tells which fields were read (id 0x1, option_text 0x2, vote_count 0x4, my_vote 0x8). */
    constructor(seen: Int, id: Int, optionText: String?, voteCount: Int, myVote: Boolean) :
        this(id, optionText.takeIf { seen and 2 != 0 } ?: "", voteCount, myVote)
}
