package app.chat

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.Continuation
import lorvenix.core.FileUploadResponse
import lorvenix.core.MainApi
import lorvenix.core.NearbyPreferences
import lorvenix.core.NearbyPreferencesRequest
import lorvenix.core.NearbyPreferencesResponse
import java.util.Locale
import java.util.UUID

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
            // A URI whose type the resolver cannot report is skipped without an error.
            val mimeType = resolver.getType(uri)?.lowercase(Locale.ROOT) ?: continue
            // The last segment may be null or blank, so a fixed name is used instead.
            val fileName = uri.lastPathSegment?.substringAfterLast('/').orEmpty().ifBlank { "moment-media" }
            val filePart = MultipartBody.Part.createFormData(
                "file",
                fileName,
                AttachmentRequestBody(resolver, uri, mimeType) { _, _ -> },
            )
            val response = api.uploadMedia(
                filePart,
                fileName.toRequestBody("text/plain".toMediaTypeOrNull()),
                "general".toRequestBody("text/plain".toMediaTypeOrNull()),
                "single".toRequestBody("text/plain".toMediaTypeOrNull()),
                UUID.randomUUID().toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                null,
            )
            val url = response.url
            // One failed item aborts the whole batch; URLs already uploaded in this run are
            // dropped and the holder keeps its old list.
            if (!response.success || url.isNullOrBlank()) {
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
    result.onFailure { e ->
        errorHolder.value = e.message ?: "媒体上传失败"
    }
    // Cleared on both success and failure.
    uploadingHolder.value = false
}

internal suspend fun saveNearbyPreferences(
    api: MainApi,
    minAge: Int?,
    maxAge: Int?,
    visibleHolder: MutableState<Boolean>,
    genderHolder: MutableState<String>,
    distanceHolder: MutableFloatState,
    showDistanceHolder: MutableState<Boolean>,
    onSaved: (NearbyPreferences) -> Unit,
    errorHolder: MutableState<String?>,
    savingHolder: MutableState<Boolean>,
) {
    val result = runCatching {
        api.saveNearbyPreferences(
            NearbyPreferencesRequest(
                nearbyEnabled = visibleHolder.value,
                nearbyGender = genderHolder.value,
                nearbyMinAge = minAge,
                nearbyMaxAge = maxAge,
                nearbyRadiusKm = distanceHolder.floatValue.toDouble(),
                onlineOnly = showDistanceHolder.value,
            )
        )
    }
    result.onSuccess { response ->
        if (response.success) {
            // If the server returns no preferences, the values just sent are reported as saved.
            val preferences = response.preferences ?: NearbyPreferences(
                visibleHolder.value,
                genderHolder.value,
                minAge,
                maxAge,
                distanceHolder.floatValue.toDouble(),
                showDistanceHolder.value,
            )
            onSaved(preferences)
        } else {
            errorHolder.value = response.message ?: "附近设置保存失败"
        }
    }
    result.onFailure { e ->
        errorHolder.value = e.message ?: "附近设置保存失败"
    }
    savingHolder.value = false
}

// The names under which these functions call MainApi's scripts and read their replies.

/** files_upload.php */
internal suspend fun MainApi.uploadMedia(
    part: MultipartBody.Part,
    originalName: RequestBody,
    mediaClass: RequestBody,
    deliveryScope: RequestBody,
    clientNonce: RequestBody,
    sessionGeneration: Long?,
): FileUploadResponse = uploadFile(part, originalName, mediaClass, deliveryScope, clientNonce, sessionGeneration)

/** nearby_people.php?mode=update_preferences */
internal suspend fun MainApi.saveNearbyPreferences(request: NearbyPreferencesRequest): NearbyPreferencesResponse =
    updateNearbyPreferences(request)

internal val FileUploadResponse.success: Boolean get() = ok
internal val FileUploadResponse.url: String? get() = fileUrl
internal val NearbyPreferencesResponse.success: Boolean get() = ok

/**
 * The block that MediaSelectionHandler and the nearby form's SubmitAction launch: R8 merged their
 * suspend lambdas into this one class, one constructor each, running one of the functions above.
 */
class RoomJoinCoroutine private constructor(private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {

    constructor(
        pendingMediaUris: List<Uri>,
        resolver: ContentResolver,
        api: MainApi,
        mediaUrlsHolder: MutableState<List<String>>,
        uploadedHolder: MutableState<Boolean>,
        errorHolder: MutableState<String?>,
        uploadingHolder: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : this({
        uploadMomentMedia(pendingMediaUris, resolver, api, mediaUrlsHolder, uploadedHolder, errorHolder, uploadingHolder)
    })

    constructor(
        api: MainApi,
        minAge: Int?,
        maxAge: Int?,
        visibleHolder: MutableState<Boolean>,
        genderHolder: MutableState<String>,
        distanceHolder: MutableFloatState,
        showDistanceHolder: MutableState<Boolean>,
        onSaved: (NearbyPreferences) -> Unit,
        errorHolder: MutableState<String?>,
        savingHolder: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : this({
        saveNearbyPreferences(
            api, minAge, maxAge, visibleHolder, genderHolder, distanceHolder, showDistanceHolder, onSaved,
            errorHolder, savingHolder,
        )
    })

    override suspend fun invoke(scope: CoroutineScope) = block()
}
