/*
 * Two suspend lambdas capture the chat screen's Compose state and services and forward them
 * unchanged to ForwardSender. UriSendCoroutine chooses between an edit and a new send by whether
 * stateA holds a message. UriSendWorker sends content named by a Uri and also passes on the scope
 * in which further work is launched. Neither lambda does any work beyond this routing, so what
 * happens on failure is decided inside ForwardSender.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import kotlinx.coroutines.CoroutineScope

/** Submits the composed message, as an edit when a message is pending, otherwise as a new one. */
class UriSendCoroutine(
    private val stateA: MutableState<ChatMessage?>,
    private val stateB: MutableState<String>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<Boolean>,
    private val stateE: MutableState<Boolean>,
    private val stateF: MutableState<Boolean>,
    private val api: MainApi,
    private val paramsP: Conversation,
    private val stateG: MutableState<Boolean>,
    private val callStore: SessionManager,
    private val flags: Int,
    private val enabled: Boolean,
    private val messageStore: MessageStore,
    private val context: Context,
    private val stateH: MutableState<Boolean>,
    private val stateI: androidx.compose.runtime.MutableIntState,
    private val stateJ: MutableState<Boolean>,
    private val stateK: MutableState<Boolean>,
    private val flowLink: androidx.compose.runtime.MutableLongState,
    private val stateL: MutableState<Boolean>,
    private val stateM: MutableState<Boolean>,
    private val stateN: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // stateA is read only once, so a change made during the send cannot switch the branch. The
        // captured message is handed to submitEdit as its last argument, alongside stateA itself.
        val pending = stateA.value
        if (pending != null) {
            ForwardSender.submitEdit(stateB, stateC, stateD, stateE, stateF, api, paramsP, stateA, stateG, pending)
        } else {
            // Only the new-message path takes the session manager, flags, enabled, the message
            // store, the context and the extra counters and flags. The edit path needs none of
            // these.
            ForwardSender.submitNew(
                stateB,
                stateC,
                stateD,
                stateE,
                stateF,
                callStore,
                flags,
                enabled,
                messageStore,
                paramsP,
                api,
                context,
                stateH,
                stateI,
                stateJ,
                stateK,
                flowLink,
                stateL,
                stateM,
                stateN,
                stateG
            )
        }
    }
}

/**
 * Holds everything ForwardSender.sendUri needs: the Uri, the session manager, the API, the
 * screen's state holders and launchScope for any work started after the send.
 */
class UriSendWorker(
    private val uri: Uri,
    private val callStore: SessionManager,
    private val flags: Int,
    private val context: Context,
    private val api: MainApi,
    private val stateA: MutableState<ChatMessage?>,
    private val stateB: MutableState<String>,
    private val stateC: MutableState<Boolean>,
    private val launchScope: CoroutineScope,
    private val enabled: Boolean,
    private val messageStore: MessageStore,
    private val paramsX: Conversation,
    private val stateD: MutableState<Boolean>,
    private val stateI: androidx.compose.runtime.MutableIntState,
    private val stateE: MutableState<Boolean>,
    private val stateF: MutableState<Boolean>,
    private val stateG: MutableState<Boolean>,
    private val flowLink: androidx.compose.runtime.MutableLongState,
    private val stateH: MutableState<Boolean>,
    private val stateJ: MutableState<Boolean>,
    private val stateK: MutableState<Boolean>,
    private val stateL: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The argument order differs from the constructor's: uri comes near the end, and a literal
        // null is passed as the final argument.
        ForwardSender.sendUri(
            callStore,
            flags,
            context,
            api,
            stateA,
            stateB,
            stateC,
            launchScope,
            enabled,
            messageStore,
            paramsX,
            stateD,
            stateI,
            stateE,
            stateF,
            stateG,
            flowLink,
            stateH,
            stateJ,
            stateK,
            stateL,
            uri,
            null
        )
    }
}
