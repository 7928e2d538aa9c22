package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.RemoteImage
import app.components.Avatar
import java.util.UUID
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentComment
import lorvenix.core.MomentPublishRequest
import lorvenix.core.PrivacyMapper
import lorvenix.core.VideoCommentPageResponse
import lorvenix.core.parseMediaItems
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/*
 * The moments calls of FeedScreens and DynamicDetailScreen, under the names they use, on the
 * moments.php and files_upload.php scripts of MainApi.
 */

/** A picked image or video, read for upload. */
class MediaItem(val name: String, val type: String, val data: ByteArray)

/** One page of a moments feed; moments.php lists no pinned moments. */
class MomentFeedPage(
    val ok: Boolean,
    val pinned: List<Moment>,
    val items: List<Moment>,
    val nextBeforeId: Int,
    val hasMore: Boolean?,
    val message: String?,
)

/** moments.php?scope=feed|mine&channel=friends|circle&before_id&limit */
suspend fun MainApi.listPublications(scope: String, channel: String, beforeId: Int, limit: Int): MomentFeedPage {
    val response = fetchMoments(scope, channel, beforeId, limit)
    return MomentFeedPage(response.ok, emptyList(), response.items, response.nextBeforeId, response.hasMore, response.message)
}

/**
 * Uploads the media (files_upload.php), then publishes the moment (moments.php, action create):
 * the short line and the body as its text, [tabType] as who may see it. A refused upload or
 * publish throws with the server's message, which PublishSheet shows.
 */
suspend fun MainApi.publishPublication(
    img: MediaItem?,
    video: MediaItem?,
    media_items: List<MediaItem>,
    title: String,
    content: String,
    tabType: String,
    clientRequestId: String,
    channel: String,
) {
    val text = "text/plain".toMediaTypeOrNull()
    val urls = (listOfNotNull(img, video) + media_items).map { item ->
        val uploaded = uploadFile(
            MultipartBody.Part.createFormData("file", item.name, item.data.toRequestBody(item.type.toMediaTypeOrNull())),
            item.name.toRequestBody(text),
            "general".toRequestBody(text),
            "single".toRequestBody(text),
            UUID.randomUUID().toString().toRequestBody(text),
            null,
        )
        uploaded.fileUrl?.takeIf { uploaded.ok && it.isNotBlank() } ?: error(uploaded.message ?: "媒体上传失败")
    }
    val response = reactToMoment(
        MomentPublishRequest(
            content = listOf(title, content).filter { it.isNotBlank() }.joinToString("\n"),
            channel = channel,
            visibleScope = tabType,
            mediaJson = urls,
            clientNonce = clientRequestId,
        )
    )
    if (!response.ok) error(response.message ?: "发布失败")
}

/**
 * One page of a moment's comments. [total] is the cursor of the next page (next_before_id, 0 at
 * the end): the detail hands it to its load-more footer, which pages on while it is positive.
 * LoadMoreCommentsTask reads the page under the list response's names.
 */
class MomentCommentPage(
    val success: Boolean,
    val pinnedComments: List<MomentComment>,
    val comments: List<MomentComment>,
    val total: Int,
    val hasMore: Boolean?,
    val message: String?,
) {
    val ok: Boolean get() = success
    val data: List<MomentComment> get() = pinnedComments
    val items: List<MomentComment> get() = comments
    val nextBeforeId: Int get() = total
}

/** moments.php?action=comments&moment_id&before_id&limit */
suspend fun fetchComments(api: MainApi, momentId: Int, beforeId: Int): MomentCommentPage {
    val response = api.fetchMomentComments("comments", momentId, beforeId, 20)
    return MomentCommentPage(response.ok, response.data, response.items, response.nextBeforeId, response.hasMore, response.message)
}

/** video_comments.php?action=list&video_id&before_id: the page after [beforeId] of a video's comments. */
suspend fun fetchList(videoId: Int, beforeId: Int, api: MainApi): VideoCommentPageResponse =
    api.fetchVideoComments("list", videoId, beforeId, 20)

/** A moment in a feed: author (a tap opens their profile), who may see it, text, media and counts; a tap opens it. */
@Composable
fun MomentCard(api: MainApi, moment: Moment, channel: String, userId: Int?, onClick: () -> Unit, onAuthorClick: (Int) -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.clickable { onAuthorClick(moment.authorId) }) {
                Avatar(moment.avatarUrl ?: moment.displayName(), size = 36.dp)
                Spacer(Modifier.width(8.dp))
                Column {
                    Text(moment.displayName(), style = MaterialTheme.typography.titleSmall)
                    Text(PrivacyMapper.visibilityLabel(moment.visibleScope), style = MaterialTheme.typography.labelSmall)
                }
            }
            if (moment.content.isNotBlank()) Text(moment.content, Modifier.padding(vertical = 6.dp))
            val media = parseMediaItems(moment.media, moment.mediaJson)
            // The first picture is the card's cover.
            media.firstOrNull { it.mediaKind() == "image" }?.let { RemoteImage(it.url, null, Modifier.fillMaxWidth().heightIn(max = 200.dp)) }
            if (media.isNotEmpty()) Text("${media.size} 个图片/视频", style = MaterialTheme.typography.bodySmall)
            Text("点赞 ${moment.likeCount} · 评论 ${moment.commentCount}", style = MaterialTheme.typography.bodySmall)
        }
    }
}
