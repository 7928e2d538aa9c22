/*
 * Chat draft as raw JSON plus a revision number and update time, encoded by a dedicated
 * serializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = ChatDraftSnapshotSerializer::class)
data class ChatDraftSnapshot(
    val draft: kotlinx.serialization.json.JsonElement? = null,
    val revision: Int = 0,
    val updatedAt: String? = null
)
