/*
 * Per-conversation display and retention settings; every field has a default, so the class builds
 * with no arguments and encodes through its own serializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = ConversationSettingsSnapshotSerializer::class)
data class ConversationSettingsSnapshot(
    val aliasName: String? = null,
    val isPinned: Boolean = false,
    val isMuted: Boolean = false,
    val wallpaperStyle: String = "default",
    val autoDeleteSeconds: Int = 0
)
