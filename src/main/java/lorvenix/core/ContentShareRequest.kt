/*
 * Carries a required content type and numeric content id, plus a target string that defaults to
 * "copy_link".
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentShareRequest(
    @SerialName("content_type") val contentType: String,
    @SerialName("content_id") val contentId: Int,
    val target: String = "copy_link",
)
