/*
 * run delegates to uploadAndPublish, which uploads every selected media Uri and then sends one
 * publish request built from the draft states. On success the draft states are reset and the
 * friends feed is reloaded into loadingState. Every error, and also the success notice, is
 * reported through pendingError, and busyState is cleared at the end.
 */
package app.feed

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.comments.UriDataSource
import app.profile2.ApiCalls
import app.profile2.FileBody
import app.profile2.MediaTypeParser
import app.profile2.StringBodyFactory
import app.profile2.queryDisplayName
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentPublishRequest
import lorvenix.core.MomentPublishResponse
import java.util.UUID

/** Uploads selected media, publishes a new moment and refreshes the feed. */
internal class PublishDynamicTask(
    private val postService: MainApi,
    private val mediaListState: MutableState<List<Uri>>,
    private val contentResolver: ContentResolver,
    private val draftTitle: MutableState<String>,
    private val tagsState: MutableState<String>,
    private val draftContent: MutableState<String>,
    private val locationState: MutableState<Double?>,
    private val topicState: MutableState<Double?>,
    private val pendingError: MutableState<String?>,
    private val flagState: MutableState<Boolean>,
    private val loadingState: MutableState<List<Moment>?>,
    private val busyState: MutableState<Boolean>,
) {
    suspend fun run() {
        // Any exception from an upload or from the publish call lands in onFailure, including
        // error() from a rejected upload. One bad media item therefore aborts the whole publish
        // and leaves the draft untouched.
        runCatching { uploadAndPublish() }
            .onFailure { it: Throwable ->
                pendingError.value = it.message ?: "发布失败"
            }
            .onSuccess { published ->
                if (!published.ok) {
                    pendingError.value = published.message ?: "发布失败"
                } else {
                    draftTitle.value = ""
                    tagsState.value = ""
                    mediaListState.value = emptyList()
                    draftContent.value = ""
                    locationState.value = null
                    topicState.value = null
                    pendingError.value = "动态已发布"
                    flagState.value = false
                    // The refresh runs only after the draft has been cleared, so a refresh failure
                    // overwrites the success notice but does not restore the draft.
                    runCatching { ApiCalls.fetchFriendsFeed(0, 15, postService) }
                        .onFailure { pendingError.value = it.message ?: "动态刷新失败" }
                        .onSuccess { result ->
                            if (!result.ok) {
                                pendingError.value = result.message ?: "动态刷新失败"
                            } else {
                                // Both lists are merged, and only the first moment per id is kept.
                                // For example, data [a, b] and items [b, c] become [a, b, c].
                                loadingState.value = (result.data + result.items).distinctBy { moment: Moment -> moment.id }
                            }
                        }
                }
            }
        // This line is reached on both success and failure because both runCatching calls swallow
        // exceptions.
        busyState.value = false
    }

    private suspend fun uploadAndPublish(): MomentPublishResponse {
        // Uploads run one after another in list order. An empty list performs no uploads.
        val uploaded = mediaListState.value.map { uri ->
            val mimeType = contentResolver.getType(uri)?.lowercase() ?: "application/octet-stream"
            // Only a video/ MIME prefix counts as video. Any other type, including the
            // octet-stream fallback, is sent as image.
            val type = if (mimeType.startsWith("video/", false)) "video" else "image"
            val fileName = contentResolver.queryDisplayName(uri)
            val upload = postService.uploadFile(
                FileBody.a("file", fileName, UriDataSource(contentResolver, uri, mimeType, 4)),
                StringBodyFactory.a(fileName, MediaTypeParser.b("text/plain")),
                StringBodyFactory.a("general", MediaTypeParser.b("text/plain")),
                StringBodyFactory.a("single", MediaTypeParser.b("text/plain")),
                StringBodyFactory.a(UUID.randomUUID().toString(), MediaTypeParser.b("text/plain")),
                null,
            )
            val url = upload.fileUrl
            // An upload that reports failure or returns a blank URL throws here, which stops the
            // remaining uploads.
            if (!upload.ok || url.isNullOrBlank()) error(upload.message ?: "媒体上传失败")
            // The same URL is stored under both url and file_url.
            mapOf("type" to type, "url" to url, "file_url" to url)
        }
        val content = draftTitle.value.trim()
        // content comes from draftTitle and images from tagsState. The uploaded maps go in videos,
        // or null when there is no media. The trimmed draftContent goes in imageFile, or null when
        // it is blank. locationState fills longitude and topicState fills latitude.
        return postService.reactToMoment(
            MomentPublishRequest(
                content = content,
                images = tagsState.value,
                videos = uploaded.ifEmpty { null },
                imageFile = draftContent.value.trim().ifBlank { null },
                longitude = locationState.value,
                latitude = topicState.value,
            ),
        )
    }
}
