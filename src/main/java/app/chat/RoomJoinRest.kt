// Moved aside from RoomJoinCoroutine.kt (which keeps the nearby save; the moment upload is in MomentMediaUpload.kt).
// No code calls these four: startRoomJoin needs CallSession2 members (roomId, job, clock, sequence),
// ApiClient.turnService and CallManager.startMuted that exist nowhere (the call panel opens its media
// through CallScreenUtils); the loaders need loadPage, loadBlockedUsers and FriendUser.isSelected.
package app.chat

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.call.CallManager
import app.call.CallManager2
import app.call.CallSession2
import app.call.CallState
import app.call.CallStatus
import app.call.ConnectedState
import app.call.ConnectingState
import app.call.OutgoingState
import app.comments.ContentUriRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.profile2.loadBlockedUsers
import app.profile2.loadPage
import app.profile2.setBusy
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.webrtc.PeerConnection
import lorvenix.core.ApiClient
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendUser
import lorvenix.core.Group
import lorvenix.core.GroupActivityItem
import lorvenix.core.MainApi
import lorvenix.core.NearbyPreferences
import lorvenix.core.NearbyPreferencesRequest
import java.util.Locale
import java.util.UUID

/**
 * Joins the current room of callManager on callManager2 and, once a TURN configuration is fetched,
 * builds a WebRTC peer connection if none exists yet. It returns without any effect when either
 * manager is null or there is no current room.
 */
internal suspend fun startRoomJoin(
    callManager: CallManager?,
    callManager2: CallManager2?,
    callSession: CallSession2?,
    callStateHolder: MutableState<CallState>,
    statusHolder: State<CallStatus>,
    apiClient: ApiClient?,
    errorHolder: MutableState<String?>,
) {
    val currentState = callStateHolder.value
    if (callManager == null) {
        return
    }
    if (callManager2 == null) {
        return
    }
    val roomId = callManager.currentRoomId() ?: return
    val isOutgoing = currentState is OutgoingState
    // Since && binds tighter than ||, this returns when the state is not outgoing, connecting or
    // connected, or when the status is anything other than IDLE or CLOSED. A connected state with
    // status CONNECTING therefore returns here.
    if (!isOutgoing &&
        currentState !is ConnectingState &&
        currentState !is ConnectedState ||
        statusHolder.value != CallStatus.IDLE &&
        statusHolder.value != CallStatus.CLOSED
    ) {
        return
    }
    val callType = when (currentState) {
        is OutgoingState -> currentState.type
        is ConnectingState -> currentState.type
        is ConnectedState -> currentState.type
        else -> "voice"
    }
    callManager2.joinRoom(roomId)
    // A new room restarts the session bookkeeping with a fresh child job.
    if (callSession != null && callSession.roomId != roomId) {
        // The old job is cancelled before being replaced. The new Job is a child of the session
        // scope's Job, so cancelling the scope also cancels it.
        callSession.job?.cancel(null)
        callSession.roomId = roomId
        callSession.startedAt = callSession.clock.now()
        callSession.sequence.set(0L)
        callSession.job = Job(callSession.scope.coroutineContext[Job])
    }
    // Any exception during the fetch, as well as a null anywhere in the chain, ends up as a null
    // config, which is reported through errorHolder below.
    val turnConfig = runCatching {
        apiClient?.turnService?.api?.fetchTurnConfig()?.config
    }.getOrNull()
    if (turnConfig == null) {
        errorHolder.value = "无法获取通话网络配置，请稍后重试"
    } else if (callManager.currentRoomId() == roomId) {
        val startMuted = callManager.startMuted
        // An existing peer connection is left untouched; only a missing one triggers the reset and
        // setup below.
        if (callManager2.peerConnection == null) {
            callManager2.joinRoom(roomId)
            // Buffered ICE candidates, remote-description state and attempt counters are reset
            // before the new connection is made. mediaType becomes "voice" for any call type other
            // than "video".
            callManager2.audioMuted = startMuted
            callManager2.pendingIceCandidates.clear()
            callManager2.remoteDescriptionSet = false
            callManager2.remoteDescriptionKey = null
            callManager2.attemptCount = 0
            callManager2.totalAttempts = 0
            callManager2.mediaType = if (callType == "video") "video" else "voice"
            // CONNECTING is published before the factory is initialised, so a failure below moves
            // the call from this status through fail.
            callManager2._callState.value = CallStatus.CONNECTING
            try {
                callManager2.initFactory()
                val configuration = PeerConnection.RTCConfiguration(CallManager2.buildIceServers(turnConfig))
                configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
                // A null factory or a null connection throws, which the catch below routes to
                // fail.
                val connection = callManager2.peerConnectionFactory
                    ?.createPeerConnection(configuration, callManager2.peerObserver)
                    ?: throw IllegalStateException("无法创建 WebRTC 连接")
                callManager2.peerConnection = connection
                callManager2.addLocalTracks()
                // Local tracks are added first, so muting at start has a microphone track to
                // disable.
                if (startMuted) {
                    callManager2.setMicrophoneEnabled(false)
                }
                // Replay signals that arrived before the peer connection existed.
                val pendingSignals = callManager2.signalBuffer.queue
                // The buffer is copied and then cleared, so the replay loop runs over a fixed
                // snapshot.
                val queued = pendingSignals.toList()
                pendingSignals.clear()
                for (signal in queued) {
                    callManager2.handleSignal(signal)
                }
            } catch (e: Throwable) {
                // Any Throwable raised during setup, including the ones thrown above, ends the
                // attempt through fail, with a default text when it has no message.
                callManager2.fail(e.message ?: "媒体连接初始化失败")
            }
        }
    }
}

/**
 * Loads groups, friends, pending friend requests and the first page of group activities in that
 * order. Each load is independent: a failure sets errorHolder and the next load still runs. A
 * later failure overwrites an earlier message, and success never clears the error.
 */
internal suspend fun loadSocialData(
    api: MainApi,
    groupsHolder: MutableState<List<Group>>,
    errorHolder: MutableState<String?>,
    friendsHolder: MutableState<List<FriendUser>>,
    selectedIdsHolder: MutableState<Set<Int>>,
    friendRequestsHolder: MutableState<List<FriendUser>>,
    activitiesLoadingHolder: MutableState<Boolean>,
    activitiesHolder: MutableState<List<GroupActivityItem>>,
    hasMoreHolder: MutableState<Boolean>,
    nextCursorHolder: MutableState<String?>,
) {
    runCatching { api.getGroups("groups") }
        .onSuccess { response ->
            if (response.success) {
                // Main and extra items are merged and de-duplicated by id, keeping the first
                // occurrence. For example, items [1, 2] and extra [2, 3] give ids 1, 2, 3, with
                // item 2 taken from items.
                groupsHolder.value = (response.items + response.extraItems).distinctBy { it.id }
            } else {
                errorHolder.value = response.message ?: "群组加载失败"
            }
        }
        .onFailure { e ->
            errorHolder.value = e.message ?: "群组加载失败"
        }

    runCatching { api.getFriends("friends") }
        .onSuccess { response ->
            if (response.success) {
                friendsHolder.value = (response.items + response.extraItems).distinctBy { it.id }
                // The selection is rebuilt from each friend's isSelected flag, and the
                // LinkedHashSet keeps the ids in list order.
                selectedIdsHolder.value = friendsHolder.value
                    .filter { it.isSelected }
                    .mapTo(LinkedHashSet()) { it.id }
            } else {
                errorHolder.value = response.message ?: "好友加载失败"
            }
        }
        .onFailure { e ->
            errorHolder.value = e.message ?: "好友加载失败"
        }

    runCatching { api.getFriendRequests("pending") }
        .onSuccess { response ->
            if (response.success) {
                friendRequestsHolder.value = (response.items + response.extraItems).distinctBy { it.id }
            } else {
                errorHolder.value = response.message ?: "好友申请加载失败"
            }
        }
        .onFailure { e ->
            errorHolder.value = e.message ?: "好友申请加载失败"
        }

    // Only the activities load sets a loading flag. It asks for 20 items with no cursor, and saves
    // hasMore and nextCursor for the following page.
    activitiesLoadingHolder.value = true
    runCatching { api.getGroupActivities(20, null) }
        .onSuccess { response ->
            if (response.success) {
                activitiesHolder.value = response.items.distinctBy { it.id }
                hasMoreHolder.value = response.hasMore
                nextCursorHolder.value = response.nextCursor
            } else {
                errorHolder.value = response.message ?: "群动态加载失败"
            }
        }
        .onFailure { e ->
            errorHolder.value = e.message ?: "群动态加载失败"
        }
    // Reached after either outcome, because runCatching catches the failure.
    activitiesLoadingHolder.value = false
}

internal suspend fun refreshPagedList(
    pageHolder: MutableIntState,
    itemsHolder: MutableState<List<FriendUser>>,
    errorHolder: MutableState<String?>,
    endReachedHolder: MutableState<Boolean>,
    loadingMoreHolder: MutableState<Boolean>,
    selectedItemHolder: MutableState<FriendUser?>,
    refreshingHolder: MutableState<Boolean>,
    cursorHolder: MutableState<String?>,
    queryHolder: MutableState<String>,
    filterHolder: MutableState<String>,
    api: MainApi,
) {
    // Resets paging to the first page, with an empty list, no error, cursor or selection, and
    // refreshing set, before any request is made.
    pageHolder.intValue = 1
    itemsHolder.value = emptyList()
    errorHolder.value = null
    endReachedHolder.value = false
    loadingMoreHolder.value = false
    selectedItemHolder.value = null
    refreshingHolder.value = true
    cursorHolder.value = null
    // Cancelling the coroutine during this 250 ms wait ends the refresh before loadPage is called,
    // leaving the state reset.
    delay(250L)
    loadPage(
        loadingMoreHolder,
        refreshingHolder,
        endReachedHolder,
        errorHolder,
        pageHolder,
        queryHolder,
        filterHolder,
        api,
        itemsHolder,
        cursorHolder,
        false,
    )
}

internal suspend fun unblockUser(
    api: MainApi,
    user: FriendUser,
    statusHolder: MutableState<String?>,
    unblockingHolder: MutableState<Boolean>,
    scope: CoroutineScope,
    blockedUsersHolder: MutableState<List<FriendUser>>,
    blockedLoadingHolder: MutableState<Boolean>,
    blockedErrorHolder: MutableState<String?>,
    blockedCursorHolder: MutableState<String?>,
    blockedHasMoreHolder: MutableState<Boolean>,
) {
    // Sends an unblock action for the user and puts either a success text or the failure message
    // into statusHolder.
    runCatching { api.friendAction(FriendActionRequest(action = "unblock", userId = user.id)) }
        .onSuccess { response ->
            statusHolder.value = if (response.success) {
                "已解除拉黑"
            } else {
                response.message ?: "解除拉黑失败"
            }
        }
        .onFailure { e ->
            statusHolder.value = e.message ?: "解除拉黑失败"
        }
    // The busy flag is cleared and the blocked list is reloaded after either outcome, so the list
    // reflects the server's state even when the unblock failed.
    setBusy(unblockingHolder, false)
    loadBlockedUsers(
        scope,
        blockedUsersHolder,
        blockedLoadingHolder,
        blockedErrorHolder,
        blockedCursorHolder,
        blockedHasMoreHolder,
        api,
    )
}
