/*
 * Holds one page of comments. Items go through AnyJsonValueSerializer, and every field has a
 * default, so any of them may be absent.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoCommentPageResponse(
    val ok: Boolean = false,
    val items: List<@Serializable(with = AnyJsonValueSerializer::class) Any?> = emptyList(),
    val total: Int = 0,
    @SerialName("next_before_id") val nextBeforeId: Int = 0,
    val message: String? = null,
)
