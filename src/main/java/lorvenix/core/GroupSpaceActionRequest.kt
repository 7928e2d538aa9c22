/*
 * Request body naming an action on a group: action and groupId are required, while the post,
 * comment, content, media and moderation fields default to null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class GroupSpaceActionRequest(
    val action: String,
    val groupId: Int,
    val postId: Int? = null,
    val commentId: Int? = null,
    val content: String? = null,
    val postType: String? = null,
    val mediaJson: kotlinx.serialization.json.JsonElement? = null,
    val visibleScope: String? = null,
    val moderationStatus: String? = null,
    val reviewReason: String? = null,
) {
    companion object
}
