package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager

/**
 * Sends the current location once the permission is granted (PermissionCheckCallback): hands its
 * arguments on to [forwardMedia] in the same order. [completion] is the frame a suspend lambda is
 * built with; the routine runs in the scope that launches it.
 */
internal class SendLocationRoutine(
    private val context: Context,
    private val error: MutableState<String?>,
    private val sessionManager: SessionManager,
    private val userId: Int,
    private val shortLived: Boolean,
    private val store: MessageStore,
    private val conversation: Conversation,
    private val api: MainApi,
    private val sending: MutableState<Any?>,
    private val stateI: MutableIntState,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val lastSent: MutableLongState,
    private val stateE: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
    private val messages: MutableState<Any?>,
    private val stateG: MutableState<Any?>,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        forwardMedia(context, error, sessionManager, userId, shortLived, store, conversation, api, sending, stateI, stateB, stateC,
            stateD, lastSent, stateE, stateF, messages, stateG)
    }
}
