/*
 * Suspend helpers that run social actions against MainApi and write the outcome into Compose state
 * holders owned by the caller: nearby people from the device location, group creation, a favorites
 * reload, posting a video comment and uploading a video. Each request runs inside runCatching, so
 * a thrown exception becomes a message in an error or result state instead of escaping to the
 * caller. The message is the server's own text when present, otherwise a fixed fallback string.
 * Only loadNearbyUsers sets its loading flag to true; the others only reset their busy flag at the
 * end.
 */
package app.comments

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import lorvenix.core.FriendUser
import lorvenix.core.GlobalSearchGroup
import lorvenix.core.GlobalSearchMessage
import lorvenix.core.GroupCreateRequest
import lorvenix.core.MainApi
import lorvenix.core.NearbyGroup
import lorvenix.core.NearbyPreferences
import lorvenix.core.NearbyRequest
import lorvenix.core.VideoActionRequest
import app.api.VideoComment
import lorvenix.core.VideoItem
import app.profile2.ServerFavorite
import app.profile2.hasAnyPermission
import app.profile2.loadFavorites
import app.profile2.queryDisplayName
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Resolves a location, publishes it to location, then queries nearby people and groups with the
 * saved filter preferences. Both early returns happen before loading is touched, so the flag is
 * never left stuck at true by them.
 */
private suspend fun loadNearbyUsers(
    context: Context,
    permissions: Array<String>,
    location: MutableState<Pair<Double, Double>?>,
    users: MutableState<List<FriendUser>>,
    groups: MutableState<List<NearbyGroup>>,
    preferences: MutableState<NearbyPreferences>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    api: MainApi
) {
    if (!hasAnyPermission(permissions, context)) return
    // With nearby turned off, the location and user list are cleared but groups keep their
    // previous value.
    if (!preferences.value.nearbyEnabled) {
        location.value = null
        users.value = emptyList()
        return
    }
    // A fresh fix is attempted only on API 30+ and only when coarse or fine location is granted,
    // since getCurrentLocation needs both.
    val nativeLocation = if (Build.VERSION.SDK_INT >= 30 && (
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        ) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        manager?.let { locationManager ->
            // Only the first enabled provider is asked for a fresh fix.
            val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstOrNull { name ->
                runCatching { locationManager.isProviderEnabled(name) }.getOrDefault(false)
            }
            provider?.let { enabledProvider ->
                withTimeoutOrNull(8_000L) {
                    suspendCancellableCoroutine<Pair<Double, Double>?> { continuation ->
                        val signal = CancellationSignal()
                        // Cancelling the coroutine, including through the timeout, cancels the
                        // pending platform request through the signal.
                        continuation.invokeOnCancellation { signal.cancel() }
                        locationManager.getCurrentLocation(enabledProvider, signal, context.mainExecutor) { fix ->
                            continuation.resume(fix?.let { Pair(it.latitude, it.longitude) })
                        }
                    }
                }
            }
        }
    } else {
        null
    }
    // Fall back to the newest last known location of any enabled provider.
    val nativeLast = if (nativeLocation == null && hasAnyPermission(permissions, context)) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        manager?.getProviders(true)
            ?.mapNotNull { provider -> manager.getLastKnownLocation(provider) }
            ?.maxByOrNull { it.time }
    } else {
        null
    }
    val current = nativeLocation
        ?: nativeLast?.let { Pair(it.latitude, it.longitude) }
    location.value = current
    // With no fresh or cached fix, the user gets a prompt to turn on location services and no
    // request is made.
    if (current == null) {
        error.value = "暂时无法读取定位，请打开系统定位服务"
        return
    }
    loading.value = true
    error.value = null
    // The preferences are read once, so a change made during the request does not affect this
    // query.
    val pref = preferences.value
    runCatching {
        api.searchNearbyPeople(
            NearbyRequest(
                lat = current.first,
                lng = current.second,
                radiusKm = pref.nearbyRadiusKm,
                genderFilter = pref.nearbyGender,
                minAge = pref.nearbyMinAge,
                maxAge = pref.nearbyMaxAge,
                onlineOnly = pref.onlineOnly
            )
        )
    }
        .onSuccess { response ->
            if (response.ok) {
                // The three lists are joined in the order users, items, data, and the first entry
                // per id is kept; for example, users [1,2] and items [2,3] give ids [1,2,3], with
                // id 2 taken from users.
                users.value = (response.users + response.items + response.data).distinctBy { it.id }
                groups.value = response.groups.distinctBy { it.id }
            } else {
                error.value = response.message ?: "附近的人加载失败"
            }
        }
        .onFailure { error.value = it.message ?: "附近的人加载失败" }
    // Reached after both success and failure, so the flag clears whatever the response was.
    loading.value = false
}

private suspend fun createGroupChat(
    api: MainApi,
    name: MutableState<String>,
    description: MutableState<String>,
    selectedIds: MutableState<Set<Int>>,
    result: MutableState<String?>,
    loading: MutableState<Boolean>,
    refreshTick: MutableIntState,
    showCreateDialog: MutableState<Boolean>,
    joinMode: MutableState<String>
) {
    // The request is built inside runCatching, so an exception while building it is reported the
    // same way as a failed call.
    runCatching {
        GroupCreateRequest(
            name = name.value.trim(),
            description = description.value.trim(),
            join_mode = joinMode.value,
            memberIds = selectedIds.value.toList()
        )
    }.mapCatching { request -> api.updateGroupControl(request) }
        .onSuccess { response ->
            if (response.ok) {
                result.value = "群聊创建成功"
                name.value = ""
                description.value = ""
                // On success the form goes back to its defaults, with join mode reset to
                // "approval", and the dialog closes.
                joinMode.value = "approval"
                selectedIds.value = emptySet()
                showCreateDialog.value = false
                // Bumping refreshTick changes a value that state readers observe, which is how
                // anything keyed on it is told to reload.
                refreshTick.intValue++
            } else {
                result.value = response.message ?: "创建群聊失败"
            }
        }
        .onFailure { result.value = it.message ?: "创建群聊失败" }
    loading.value = false
}

private suspend fun refreshFavorites(
    api: MainApi,
    favorites: MutableState<List<ServerFavorite>>,
    selected: MutableState<Set<Long>>,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    page: MutableIntState,
    hasMore: MutableState<Boolean>,
    error: MutableState<String?>,
    editing: MutableState<Boolean>,
    notice: MutableState<String?>
) {
    // Forwards every holder to loadFavorites with the trailing flag set to true; in this call api
    // comes after error rather than first.
    loadFavorites(favorites, selected, loading, loadingMore, page, hasMore, error, api, editing, notice, true)
}

private suspend fun sendVideoComment(
    api: MainApi,
    video: VideoItem,
    text: String,
    comments: MutableState<List<VideoComment>>,
    commentCount: MutableIntState,
    error: MutableState<String?>,
    replyTo: MutableState<VideoComment?>,
    commentText: MutableState<String>,
    loading: MutableState<Boolean>
) {
    // The reply target is captured before the request, so the reply goes to whatever was selected
    // at send time; its id fills both comment_id and reply_to_id.
    val parent = replyTo.value
    runCatching {
        api.postVideoComment(
            VideoActionRequest(
                action = "create",
                videoId = video.id,
                comment_content = text,
                comment_id = parent?.id,
                reply_to_id = parent?.id
            )
        )
    }
        .onSuccess { response ->
            if (response.ok) {
                commentText.value = ""
                replyTo.value = null
                // The server's count is used when present, otherwise the local count goes up by
                // one; for example, 4 becomes 5.
                commentCount.intValue = response.commentCount ?: (commentCount.intValue + 1)
                response.comment?.let { comment ->
                    val parentId = comment.commentId
                    // A reply is appended to the replies of the top-level comment whose id
                    // matches; if none matches, the list is left unchanged. A top-level comment is
                    // put first.
                    comments.value = if (parentId != null) {
                        comments.value.map { item ->
                            if (item.id == parentId) item.copy(replies = item.replies + comment) else item
                        }
                    } else {
                        listOf(comment) + comments.value
                    }
                }
            } else {
                error.value = response.message ?: "评论失败"
            }
        }
        .onFailure { error.value = it.message ?: "评论失败" }
    loading.value = false
}

private suspend fun publishVideoPost(
    api: MainApi,
    resolver: ContentResolver,
    uri: Uri,
    title: MutableState<String>,
    desc: MutableState<String>,
    status: MutableState<String>,
    error: MutableState<String?>,
    uploading: MutableState<Boolean>,
    onDone: () -> Unit
) {
    // A missing MIME type falls back to "video/mp4".
    val mime = resolver.getType(uri) ?: "video/mp4"
    val fileName = queryDisplayName(resolver, uri)
    runCatching {
        // The video part streams from the Uri instead of loading it into memory first.
        val file = MultipartBody.Part.createFormData("video", fileName, UriRequestBody(resolver, uri, mime, 6))
        api.publishVideo(
            file,
            title.value.trim().toRequestBody("text/plain".toMediaType()),
            desc.value.trim().toRequestBody("text/plain".toMediaType()),
            status.value.toRequestBody("text/plain".toMediaType()),
            fileName.toRequestBody("text/plain".toMediaType()),
            "video".toRequestBody("text/plain".toMediaType())
        )
    }.onSuccess { response ->
        if (response.ok) {
            // onDone runs only when the server accepts the post; errors leave it uncalled.
            onDone()
        } else {
            error.value = response.message ?: "视频发布失败"
        }
    }.onFailure {
        error.value = it.message ?: "视频上传失败"
    }
    // The uploading flag clears after both success and failure.
    uploading.value = false
}
