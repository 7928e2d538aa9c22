package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通用收藏返回模型
 */
@Serializable
data class FavoriteItem(
    @SerialName("favorite_id") val favoriteId: String = "",
    @SerialName("source_type") val sourceType: String = "",
    @SerialName("source_id") val sourceId: Int = 0,
    val title: String = "收藏内容",
    val summary: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("metadata_json") val metadataJson: String? = null
)
