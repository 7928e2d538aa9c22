/*
 * Serializable announcement action request that defaults to action read and announcement id zero.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class SiteAnnouncementActionRequest(
    val action: String = "read",
    val announcementId: Int = 0,
)
