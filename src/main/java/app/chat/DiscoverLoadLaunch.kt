/*
 * Starts loading the discover list in the caller's scope, with the list, error, loading and
 * pending-room states handed on, after clearing any earlier error.
 */
package app.chat

import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Moved aside out of CallSyncCoroutine.kt, whose call-service and push-token syncs compile. */
internal fun launchDiscoverLoad(
    scope: CoroutineScope,
    api: MainApi,
    discoverItems: MutableState<List<ConversationItem>>,
    discoverError: MutableState<String?>,
    discoverLoading: MutableState<Boolean>,
    pendingRoomId: MutableState<String?>,
) {
    // Cleared here, before the launch, so an earlier failure's message is gone even before the new
    // load begins.
    discoverError.value = null
    // Returns at once; the load runs in the scope and is cancelled with it.
    scope.launch { loadDiscover(api, discoverItems, discoverError, discoverLoading, pendingRoomId) }
}
