/*
 * Uploads the media picked while a moment is being edited and merges the resulting URLs into the
 * edit dialog's Compose state. RoomJoinCoroutine is the suspend lambda launched for it and only
 * forwards its states to uploadMomentMedia, ignoring its completion argument. uploadMomentMedia
 * posts each URI in turn as a multipart upload and collects the returned URLs. A batch is all or
 * nothing: the first failed upload aborts the loop, and no URL from that batch reaches the list.
 * The uploading flag is cleared at the end whatever the outcome.
 */
package app.chat

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.comments.UriDataSource
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/*
 * The moment detail's media upload (moved here from RoomJoinCoroutine.kt, whose other functions
 * belong to calls, nearby and contacts) and the coroutine MediaSelectionHandler launches for it.
 */

/** Uploads the picked media of a moment being edited: [uploadMomentMedia] on the handler's states. */
class RoomJoinCoroutine(
    private val uris: List<Uri>,
    private val resolver: ContentResolver,
    private val api: MainApi,
    private val mediaUrls: MutableState<List<String>>,
    private val uploaded: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val uploading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploadMomentMedia(uris, resolver, api, mediaUrls, uploaded, error, uploading)
    }
}

internal suspend fun uploadMomentMedia(
    pendingMediaUris: List<Uri>,
    resolver: ContentResolver,
    api: MainApi,
    mediaUrlsHolder: MutableState<List<String>>,
    uploadedHolder: MutableState<Boolean>,
    errorHolder: MutableState<String?>,
    uploadingHolder: MutableState<Boolean>,
) {
    val result = runCatching {
        val uploaded = ArrayList<String>()
        for (uri in pendingMediaUris) {
            // A URI whose MIME type the resolver cannot tell is skipped silently rather than
            // counted as a failure.
            val mimeType = resolver.getType(uri)?.lowercase(Locale.ROOT) ?: continue
            // The name is the last path segment after any slash; a null or blank segment falls
            // back to "moment-media".
            val fileName = uri.lastPathSegment?.substringAfterLast('/').orEmpty().ifBlank { "moment-media" }
            val filePart = MultipartBody.Part.createFormData(
                "file",
                fileName,
                UriDataSource(resolver, uri, mimeType, 0),
            )
            // Besides the file, the request carries the file name, "general", "single" and a fresh
            // random UUID per file as plain-text parts, with null for the last argument.
            val response = api.uploadFile(
                filePart,
                fileName.toRequestBody("text/plain".toMediaTypeOrNull()),
                "general".toRequestBody("text/plain".toMediaTypeOrNull()),
                "single".toRequestBody("text/plain".toMediaTypeOrNull()),
                UUID.randomUUID().toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                null,
            )
            val url = response.fileUrl
            // A response that is not ok, or that has no URL, throws; runCatching turns this into a
            // failed result for the whole batch.
            if (!response.ok || url.isNullOrBlank()) {
                throw IllegalStateException(response.message ?: "媒体上传失败")
            }
            uploaded.add(url)
        }
        uploaded
    }
    result.onSuccess { urls ->
        mediaUrlsHolder.value = (mediaUrlsHolder.value + urls).distinct().take(9)
        uploadedHolder.value = true
        errorHolder.value = null
    }
    // On failure the URL list and the uploaded flag keep their earlier values; only the error is
    // set.
    result.onFailure { e ->
        errorHolder.value = e.message ?: "媒体上传失败"
    }
    uploadingHolder.value = false
}
