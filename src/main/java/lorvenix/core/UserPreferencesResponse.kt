/*
 * Serializable preferences reply; every field has a default, so any field may be missing from the
 * input.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferencesResponse(
    val ok: Boolean = false,
    val snapshot: UserPreferencesSnapshot? = null,
    val message: String? = null,
    val code: String? = null,
)
