package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * 视频列表响应:items / data 两个列表字段,以及 message / beforeId / nextBeforeId / hasMore。
 */
@Serializable(with = VideoListResponseSerializer::class)
data class VideoListResponse(
    val ok: Boolean = false,
    val items: List<VideoItem> = emptyList(),
    val data: List<VideoItem> = emptyList(),
    val message: String? = null,
    val beforeId: Int = 0,
    val nextBeforeId: Int = 0,
    val hasMore: Boolean = false,
) {
    /** 合并入 items + data,按 id 去重(items 优先),保持顺序。 */
    fun distinctById(): ArrayList<VideoItem> {
        // Keyed by id. Duplicates inside items itself are dropped as well, not only across the two
        // lists.
        val seen = HashSet<Int?>()
        val out = ArrayList<VideoItem>()
        // items comes first, so on an id clash the entry from items wins. The order of first
        // occurrence is kept.
        for (video in (items + data)) {
            if (seen.add(video.id)) out.add(video)
        }
        return out
    }

    companion object {
        /** The serializers of ok, items and data, by element index; the lists are built on first use. */
        val lazyChildSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(Boolean.serializer()),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(VideoItemSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(VideoItemSerializer) },
        )
    }
}
