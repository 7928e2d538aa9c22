package lorvenix.core

/** A friend's chat setting that the public profile changes: whether the viewer blocks the user. */
data class UpdateChatFriendConfigRequest(
    val userId: Int,
    val blocked: Boolean,
)
