/*
 * Wraps one sync call in a loading flag and passes every other argument straight to
 * CallScreenUtils.VoiceChatEntry, with key moved to the last position.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import androidx.compose.runtime.MutableLongState

// Shows the loading flag and clears the previous error while the sync runs.
suspend fun SyncRunner(
    key: String,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<Any?>,
    repository: SessionManager,
    maxCount: Int,
    force: Boolean,
    settings: MessageStore,
    connector: Conversation,
    policy: MainApi,
    context: Context,
    dialogState: MutableState<Any?>,
    deleteTime: MutableIntState,
    pending: MutableState<Any?>,
    success: MutableState<Any?>,
    failure: MutableState<Any?>,
    progress: MutableLongState,
    sharing: MutableState<Any?>,
    visible: MutableState<Any?>,
    enabled: MutableState<Any?>,
    cancelled: MutableState<Any?>
) {
    isLoading.value = true
    errorMessage.value = null
    // Because this is a suspend call, the flag is reset only after it returns. errorMessage is
    // handed to the callee as well, after being cleared here.
    CallScreenUtils.VoiceChatEntry(repository, maxCount, force, settings, connector, policy, context, dialogState, errorMessage, deleteTime, pending, success, failure, progress, sharing, visible, enabled, cancelled, key)
    isLoading.value = false
}
