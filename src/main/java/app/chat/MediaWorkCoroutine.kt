/*
 * Acts on call, voice-recording and login state that the caller passes in, and holds no state of
 * its own. It tears down a finished call, forwards a connected or failed media status, publishes
 * the newest recorded voice file as a content Uri, launches two store-sync jobs, and writes login
 * tokens into preferences.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.MutablePreferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import lorvenix.core.AuthStore
import lorvenix.core.LoginResponse
import lorvenix.core.User
import app.call.CallManager2
import app.call.CallSession2
import app.call.CallStatus
import app.call.CallState
import app.call.EndedState
import app.call.FailedState
import app.call.IdleState
import app.call.CallSession
import app.call.CallManager

class MediaWorkCoroutine {

    fun resetCall(
        callManager: CallManager2?,
        callSession: CallSession2?,
        stateFlow: MutableState<CallState>,
        statusFlow: State<CallStatus>,
    ) {
        val state = stateFlow.value
        // Cleanup runs only when the call is ended, failed or idle, and an active call is left
        // untouched. For example, FailedState with status CONNECTED releases the manager and
        // clears the session, while any other state does nothing.
        if (state is EndedState || state is FailedState || state == IdleState) {
            // Release is skipped when the media status is already IDLE or CLOSED, but the session
            // fields below are cleared either way.
            if (statusFlow.value != CallStatus.IDLE && statusFlow.value != CallStatus.CLOSED) {
                callManager?.release()
            }
            // Clears the call id and signal request and cancels any pending step with a null
            // cause, which detaches the session from the finished call. A null session skips this
            // block.
            callSession?.run {
                callId = null
                signalRequest = null
                pendingStep?.cancel(null)
                pendingStep = null
            }
        }
    }

    fun notifyCallState(
        callSession: CallSession,
        statusFlow: MutableState<CallStatus>,
        callManager: CallManager?,
        errorFlow: MutableState<String?>,
    ) {
        // The two checks are independent and read the status at call time, so any other status
        // leaves both the session and the manager alone.
        if (statusFlow.value == CallStatus.CONNECTED) {
            callSession.connect()
        }
        if (statusFlow.value == CallStatus.FAILED) {
            // Passes the stored error text when there is one, otherwise a fixed fallback message.
            // A null manager makes this a no-op.
            callManager?.fail(errorFlow.value ?: "媒体连接失败，请稍后重试")
        }
    }

    fun findLatestVoiceFile(
        voiceRecorder: VoiceRecorder,
        context: Context,
        resultFlow: MutableState<Pair<Uri, File>?>,
    ) {
        // Picks the most recently modified non-empty .m4a file. A null listing or no matching file
        // leaves latest null.
        val latest = voiceRecorder.getVoiceDir().listFiles()
            ?.filter { it.isFile && it.extension == "m4a" && it.length() > 0L }
            ?.maxByOrNull { it.lastModified() }

        if (latest != null) {
            // getUriForFile throws for files outside the provider's configured paths. runCatching
            // turns that into null, so the result is skipped instead of crashing.
            val uri = runCatching {
                FileProvider.getUriForFile(context, "com.galnenia.lorvenix.fileprovider", latest)
            }.getOrNull()
            if (uri != null) {
                // Written only on success, so an earlier value survives when nothing is found.
                resultFlow.value = Pair(uri, latest)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun startStoreSync(
        scope: CoroutineScope,
        store: a3.b0_2,
        stateHolder: k1.y0_2,
        controller: o1.o0_2,
    ) {
        // Both jobs start undispatched so they run up to their first suspension right away.
        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = k1.b0_2(store, stateHolder, null, 0) as suspend CoroutineScope.() -> Unit,
        )
        // Runs concurrently with the first job, and neither job waits for the other.
        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = a1.g_2(store, controller, null, 19) as suspend CoroutineScope.() -> Unit,
        )
    }

    fun storeLogin(
        api: AuthStore,
        accessToken: String,
        login: LoginResponse,
        store: MutablePreferences,
    ) {
        // The access token is always written encrypted, while the refresh token and the user are
        // each either written or removed, so no value from an earlier login lingers.
        store[api.accessTokenKey] = api.encrypt(accessToken)
        val refreshToken = login.tokens?.refreshToken
        // A login with tokens but a null refreshToken removes the stored refresh token.
        if (login.tokens != null && refreshToken != null) {
            store[api.refreshTokenKey] = api.encrypt(refreshToken)
        } else {
            store.remove(api.refreshTokenKey)
        }
        if (login.user != null) {
            // The user is encoded to JSON before encryption, so readers must decrypt first and
            // then decode with the same serializer.
            store[api.userJsonKey] = api.encrypt(Json.encodeToString(User.serializer(), login.user))
        } else {
            store.remove(api.userJsonKey)
        }
    }
}
