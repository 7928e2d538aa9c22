package app.profile

/**
 * Only mediaUrl, groupName and groupId may be omitted, and they default to null.
 */
data class PublicProfileEntry(
    val type: String,
    val id: Int,
    val title: String,
    val summary: String,
    val mediaUrl: String? = null,
    val groupName: String? = null,
    val groupId: Int? = null,
    val scopeLabel: String,
)
