/*
 * Holds a group's id, name and optional description, serialized by GroupActivitySourceSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = GroupActivitySourceSerializer::class)
data class GroupActivitySource(
    val id: Int = 0,
    val groupName: String = "群聊",
    val groupDescription: String? = null,
)
