/*
 * A group found by global search. Only id is required; the other fields default. Encoding and
 * decoding go through GlobalSearchGroupSerializer, named in the annotation, instead of a
 * plugin-generated serializer.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = GlobalSearchGroupSerializer::class)
data class GlobalSearchGroup(
    val id: Int,
    @SerialName("group_name") val groupName: String? = null,
    @SerialName("group_description") val groupDescription: String? = null,
    @SerialName("group_avatar_url") val groupAvatarUrl: String? = null,
    @SerialName("member_count") val memberCount: Int = 0,
    val status: String? = null,
)
