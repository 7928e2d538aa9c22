/*
 * Group hub highlight with defaults for every field, so decoding tolerates missing keys.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class GroupHubHighlight(
	val id: Int = 0,
	val title: String = "",
	val body: String? = null,
	val mediaUrl: String? = null,
	val createdAt: String? = null,
) {
	companion object
}
