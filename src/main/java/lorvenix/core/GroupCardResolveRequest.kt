package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * card is a free-form JSON object. action is left out when defaults aren't encoded.
 */
@Serializable
data class GroupCardResolveRequest(
    @SerialName("group_id")
    val groupId: Int,
    val card: JsonObject,
    val action: String = "resolve_group_card"
)
