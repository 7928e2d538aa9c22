/*
 * Holds a favorite action, which defaults to "add"; sourceType and sourceId have no default and
 * must be supplied.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
internal data class FavoriteRequest(val action: String = "add", val sourceType: String, val sourceId: Int, val title: String? = null, val summary: String? = null, val thumbnailUrl: String? = null, val mediaUrl: String? = null)
