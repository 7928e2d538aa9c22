package app.group

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import lorvenix.core.FollowRequest
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi
import lorvenix.core.PublicProfileRelationship
import lorvenix.core.PublicProfileResponse
import lorvenix.core.VideoPlayEventRequest
import app.profile2.invokeGroupResources
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine bodies selected by [mode]: 0 dissolves the group, 1 loads the shared resources,
 * 2 follows or unfollows, any other value reports a video "start" event.
 */
@Suppress("UNCHECKED_CAST")
class GroupActionLambda(
    private val mode: Int,
    private val api: MainApi,
    private val groupId: Int,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val payload: Any?,
) {
    /**
     * Each branch wraps its API call in runCatching, so a thrown error becomes a message in state
     * instead of escaping this call; a cancellation is rethrown.
     */
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                runCatching {
                    // Mode 0 requires payload to be a () -> Unit. It runs only when the response
                    // is ok. Otherwise the server message, or the fallback text, goes to
                    // primaryState.
                    api.updateGroupSettings(GroupActionRequest("dissolve", groupId))
                }.onSuccess { invokeComposable ->
                    if (invokeComposable.ok) (payload as () -> Unit).invoke()
                    else primaryState.value = invokeComposable.message ?: "\u89e3\u6563\u5931\u8d25"
                }.onFailure {
                    if (it is CancellationException) throw it
                    primaryState.value = it.message ?: "\u89e3\u6563\u5931\u8d25"
                }
                // Cleared on every outcome but cancellation, including after the callback has run.
                secondaryState.value = false
            }

            1 -> {
                // Unlike mode 0, errors go to secondaryState and items go to primaryState. Payload
                // must be a MutableState, which is set to false on every outcome but cancellation.
                runCatching { invokeGroupResources(api, groupId) }
                    .onSuccess { requestOpenScope ->
                        if (requestOpenScope.ok) {
                            primaryState.value = requestOpenScope.items
                        } else {
                            secondaryState.value = requestOpenScope.message ?: "\u5171\u4eab\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25"
                        }
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        secondaryState.value = it.message ?: "\u5171\u4eab\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25"
                    }
                (payload as MutableState<Any?>).value = false
            }

            2 -> {
                // A null relationship counts as not following, so the request sent is "follow".
                val relationship = payload as PublicProfileRelationship?
                val isFollowing = relationship?.following ?: false
                runCatching { api.toggleFollow(FollowRequest(if (!isFollowing) "follow" else "unfollow", groupId)) }
                    .onSuccess { requestOpenScope ->
                        if (requestOpenScope.ok) {
                            // The shown text follows the server's returned following flag, not the
                            // requested action.
                            primaryState.value = if (requestOpenScope.following) "\u5df2\u5173\u6ce8" else "\u5df2\u53d6\u6d88\u5173\u6ce8"
                            // A null profile stays null. A null relationship stays null inside the
                            // copied profile.
                            val profile = secondaryState.value as PublicProfileResponse?
                            secondaryState.value = profile?.copy(
                                relationship = (secondaryState.value as PublicProfileResponse?)
                                    ?.relationship
                                    ?.let { PublicProfileRelationship(it.blocked, requestOpenScope.following, it.canManageBlock) }
                            )
                        } else {
                            primaryState.value = requestOpenScope.message ?: "\u5173\u6ce8\u64cd\u4f5c\u5931\u8d25"
                        }
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        primaryState.value = it.message ?: "\u5173\u6ce8\u64cd\u4f5c\u5931\u8d25"
                    }
            }

            else -> {
                // primaryState must hold a Boolean here. False skips the event entirely.
                if (!(primaryState.value as Boolean)) return
                val mediaKind = payload as String
                // secondaryState must be a MutableLongState holding milliseconds.
                val durationState = secondaryState as MutableLongState
                // Failures of the play event are ignored.
                runCatching {
                    // groupId is sent as the video id and payload as the session id. The position is
                    // milliseconds divided by 1000.0, so 12500 becomes 12.5.
                    api.postVideoPlayEvent(
                        VideoPlayEventRequest(
                            videoId = groupId,
                            eventType = "start",
                            positionSeconds = durationState.longValue / 1000.0,
                            sessionId = mediaKind,
                        )
                    )
                }
            }
        }
    }

}
