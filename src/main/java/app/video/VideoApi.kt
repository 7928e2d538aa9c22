package app.video

import kotlinx.serialization.json.Json
import lorvenix.core.AnyJsonValueSerializer
import lorvenix.core.MainApi
import lorvenix.core.VideoActionRequest
import lorvenix.core.VideoActionResponse
import lorvenix.core.VideoComment
import lorvenix.core.VideoCommentSerializer
import lorvenix.core.VideoListResponse

/*
 * The video calls under the names LoadVideoCoroutine and the video screens use, on MainApi's
 * video_list.php, video_reaction.php and video_comments.php.
 */

/** One page of the [scope] feed below [beforeId] (0: from the newest); my own list asks for the transcoding jobs too. */
suspend fun MainApi.fetchVideoFeed(scope: String, feedLimit: Int, mine: Boolean, beforeId: Int): VideoListResponse =
    fetchVideoFeed(scope, feedLimit, if (mine) 1 else 0, beforeId)

/** Likes or unlikes [videoId] (the stand-in toggles); the answer carries active and like_count. */
suspend fun MainApi.likeVideo(videoId: Int): VideoActionResponse =
    postVideoReaction(VideoActionRequest(action = "like", videoId = videoId))

/** A comment on [videoId], or a reply under [parent]. */
suspend fun MainApi.commentOnVideo(videoId: Int, content: String, parent: VideoComment?): VideoActionResponse =
    postVideoComment(VideoActionRequest(action = "create", videoId = videoId, content = content, parentId = parent?.id, replyToCommentId = parent?.id))

/** The newest comments of [videoId], each with its replies. */
suspend fun MainApi.loadVideoComments(videoId: Int): List<VideoComment> {
    val page = fetchVideoComments("list", videoId, 0, 20)
    if (!page.ok) error(page.message ?: "评论加载失败")
    return page.items.map { commentJson.decodeFromJsonElement(VideoCommentSerializer, commentJson.encodeToJsonElement(AnyJsonValueSerializer, it)) }
}

private val commentJson = Json { ignoreUnknownKeys = true; explicitNulls = false }
