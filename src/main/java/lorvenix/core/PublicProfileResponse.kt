@file:kotlinx.serialization.UseSerializers(PublicProfileStatsSerializer::class, PublicProfileRelationshipSerializer::class)

package lorvenix.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 公开资料的分页响应。
 *
 * [user] / [stats] / [relationship] 可能为 null。调用方须判空。
 */
@Serializable(with = PublicProfileResponseSerializer::class)
data class PublicProfileResponse(
    val ok: Boolean = false,
    val page: Int = 1,
    val pageSize: Int = 30,
    val hasMore: Boolean = false,
    val nextPage: Int? = null,
    val user: PublicProfileUser? = null,
    val stats: PublicProfileStats? = null,
    val relationship: PublicProfileRelationship? = null,
    val moments: List<JsonObject> = emptyList(),
    val videos: List<JsonObject> = emptyList(),
    val groupSpacePosts: List<JsonObject> = emptyList(),
    val message: String? = null,
)
