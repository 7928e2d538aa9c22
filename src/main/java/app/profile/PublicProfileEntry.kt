package app.profile

/**
 * Only coverUrl, groupName and groupId may be omitted, and they default to null.
 */
data class PublicProfileEntry(
    val type: String,
    val id: Int,
    val title: String,
    val content: String,
    val coverUrl: String? = null,
    val groupName: String? = null,
    val groupId: Int? = null,
    val visibilityLabel: String,
)
