/*
 * Handles the result of a multi-permission request, given as a map from permission name to
 * granted, for a pending location send. If a send is pending and at least one permission was
 * granted, it clears the pending flag and launches SendLocationRoutine with the caller's state
 * holders. If a send is pending and none was granted, it clears the flag and sets a Chinese error
 * message. When no send is pending, the result is ignored.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager

internal class PermissionCheckCallback(
    private val accountId: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val locationRequested: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val selectedState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val sendingState: MutableState<Any?>,
    private val trackingState: MutableState<Any?>,
    private val dataState: MutableState<Any?>,
    private val messagesState: MutableState<Any?>,
    private val unreadState: MutableState<Any?>,
    private val listState: MutableIntState,
    private val scrollState: MutableLongState,
    private val chatRepository: MessageStore,
    private val conversation: Conversation,
    private val messageSender: SessionManager,
    private val messageStore: MainApi,
    private val isGroup: Boolean
) : (Map<String, Boolean>) -> Unit {
    /**
     * An empty result map has no true values, so it takes the denial path.
     */
    override fun invoke(result: Map<String, Boolean>) {
        // Any granted permission is enough to send the location.
        if (result.values.any { it }) {
            if (locationRequested.value) {
                // The pending flag is cleared before launching, so a repeated callback cannot
                // start a second send.
                locationRequested.value = false
                scope.launch(
                    block =
                    SendLocationRoutine(
                        context, errorMessage, messageSender, accountId,
                        isGroup, chatRepository, conversation, messageStore, selectedState,
                        listState, loadingState, errorState, sendingState, scrollState,
                        trackingState, dataState, messagesState, unreadState, null
                    )
                )
                // Returning here keeps the denial branch below from also running.
                return
            }
        }
        // Reached when nothing was granted, or when something was granted but no send was pending.
        // In the second case the flag is already false, so nothing changes.
        if (locationRequested.value) {
            locationRequested.value = false
            errorMessage.value = "需要定位权限才能发送位置"
        }
    }
}
