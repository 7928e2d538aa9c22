/*
 * Publishes a moment in two stages. First, each selected URI without a cached media entry is
 * uploaded as a multipart file. Then a single publish request is sent with the resulting media
 * list and the text read from the Compose states. publish wraps submit: it turns a success into
 * the callback, turns a non-ok response or a thrown error into errorState text, and then clears
 * loadingState. mediaByUri is shared with the caller and is written after each successful upload.
 */
package app.comments

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import java.util.UUID
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import lorvenix.core.MainApi
import lorvenix.core.MomentPublishRequest
import lorvenix.core.MomentPublishResponse

class MomentPublishTask(
    private val publisher: MainApi,
    private val topic: String,
    private val source: String,
    private val uriListState: MutableState<List<Uri>>,
    private val mediaByUri: MutableMap<Uri, Map<String, String>>,
    private val resolver: ContentResolver,
    private val contentState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val extraState: MutableState<String>,
    private val callback: () -> Unit,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) {
    /**
     * Any error raised during an upload ends the whole publish, so the publish request is sent
     * only once every URI has media.
     */
    suspend fun publish() {
        runCatching { submit() }
            .onSuccess { output ->
                if (output.ok) callback()
                else errorState.value = output.message ?: "发布失败"
            }
            .onFailure {
                // Cancellation is rethrown so the coroutine ends as cancelled, and in that case
                // the line clearing loadingState is not reached.
                if (it is CancellationException) throw it
                errorState.value = it.message ?: "发布失败"
            }
        loadingState.value = false
    }

    private suspend fun submit(): MomentPublishResponse {
        // media stays index-aligned with uriListState.value, and an empty map marks a URI that
        // still needs uploading.
        val media = uriListState.value.map { mediaByUri[it] ?: emptyMap() }.toMutableList()
        uriListState.value.forEachIndexed { index, uri ->
            // Media already uploaded for this URI is reused as is
            if (media[index].isNotEmpty()) return@forEachIndexed
            val resolverType = resolver.getType(uri) ?: error("无法读取媒体类型")
            var fileName = "moment-media"
            val metaCursor = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            metaCursor.use {
                if (it != null && it.moveToFirst()) fileName = it.getString(0) ?: "moment-media"
            }
            // A missing descriptor gives -1, which passes the limit check below; the limit is 50 ×
            // 1024 × 1024 = 52,428,800 bytes.
            val size = resolver.openAssetFileDescriptor(uri, "r")?.use { fd -> fd.length } ?: -1L
            if (size > 50L * 1024L * 1024L) error("每个媒体文件不能超过 50 MB")

            val filePart = MultipartBody.Part.createFormData(
                "file",
                fileName,
                UriDataSource(resolver, uri, resolverType, 0)
            )
            val uploaded = publisher.uploadFile(
                file = filePart,
                fileName = fileName.toRequestBody("text/plain".toMediaType()),
                fileType = "general".toRequestBody("text/plain".toMediaType()),
                sourceModule = "single".toRequestBody("text/plain".toMediaType()),
                clientUploadId = UUID.randomUUID().toString().toRequestBody("text/plain".toMediaType()),
                null
            )
            val publicUrl = uploaded.url
            // Both a non-ok response and a null or blank url abort the loop with the server
            // message or the fallback text.
            if (!uploaded.ok || publicUrl.isNullOrBlank()) error(uploaded.message ?: "媒体上传失败")
            // Only MIME types starting with "video/" count as video, so "video/mp4" gives video
            // while "image/gif" or "audio/mpeg" give image.
            val momentType = if (resolverType.startsWith("video/")) "video" else "image"
            val item = mapOf("type" to momentType, "url" to publicUrl, "file_url" to publicUrl)
            // The entry is cached before the next URI is handled, so uploads that already finished
            // are reused if a later one fails and publish is retried.
            mediaByUri[uri] = item
            media[index] = item
        }

        val action = contentState.value.trim()
        // A blank scope is sent as null rather than an empty string.
        val visibleScope = extraState.value.trim().ifBlank { null }
        // With no URIs the media list is empty, so momentType is sent as null.
        return publisher.reactToMoment(
            MomentPublishRequest(
                action = action,
                content = topic,
                channel = titleState.value,
                momentType = media.ifEmpty { null },
                visibleScope = visibleScope,
                locationAddress = source
            )
        )
    }
}
