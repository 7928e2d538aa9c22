/*
 * Holds a group announcement, defaulting to version 0, a fixed title and an empty body.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class GroupHubAnnouncement(
    val versionNo: Int = 0,
    val title: String = "群公告",
    val body: String = "",
    val publishedAt: String? = null
)
