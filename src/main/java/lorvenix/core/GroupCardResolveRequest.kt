package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * card is a free-form JSON object. Its serializer writes all three keys, action too.
 */
@Serializable(with = GroupCardResolveRequestSerializer::class)
data class GroupCardResolveRequest(
    @SerialName("group_id")
    val groupId: Int,
    val card: JsonObject,
    val action: String = "resolve_group_card"
)
