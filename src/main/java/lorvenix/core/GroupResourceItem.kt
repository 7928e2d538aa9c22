/*
 * Describes one shared group resource with a default for every field. It offers a display label
 * chosen from its message type and a search that pulls a download URL out of arbitrary media JSON.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class GroupResourceItem(
    val id: Int = 0,
    @SerialName("message_type")
    val messageType: String = "file",
    val content: String? = null,
    @SerialName("media_json")
    val mediaJson: JsonElement? = null,
    @SerialName("sender_user_id")
    val senderUserId: Int = 0,
    val nickname: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null
) {
    /**
     * Matches case-insensitively: "PHOTO" gets the image label, and any unlisted type, including
     * the default "file", falls through to the file label.
     */
    fun getTypeLabel(): String {
        return when (messageType.lowercase()) {
            "image", "photo" -> "图片"
            "video", "movie", "video_message" -> "视频"
            "link" -> "链接"
            "location" -> "位置"
            else -> "文件"
        }
    }

    companion object {
        /**
         * Returns the first non-blank value of a known URL key, searching nested objects and arrays.
         */
        fun findMediaUrl(media: JsonElement?): String? {
            if (media == null) return null
            when (media) {
                is JsonObject -> {
                    // Direct keys are tried first in this fixed order, skipping values that are
                    // null, blank or not primitives.
                    listOf("url", "media_url", "file_url", "download_url", "original_url").forEach { key ->
                        media[key]?.let { value ->
                            val text = (value as? JsonPrimitive)?.contentOrNull
                            if (!text.isNullOrBlank()) return text
                        }
                    }
                    // Only then does the search go depth-first through child values in order. For
                    // {"file_url":" ","thumb":{"url":"a"}}, the blank file_url is skipped and "a"
                    // is returned.
                    media.values.forEach { child ->
                        findMediaUrl(child)?.let { return it }
                    }
                }
                is JsonArray -> {
                    media.forEach { child ->
                        findMediaUrl(child)?.let { return it }
                    }
                }
                else -> return null
            }
            return null
        }
    }
}
