/*
 * Keeps the call foreground service in step with the call state held in Compose state, and starts
 * push-token registration when connecting is blocked. syncCallService builds one intent for the
 * service: a ringing action with caller details for an incoming call, or an active action with
 * call type and room for an outgoing, connecting or connected call. It then starts or stops the
 * service from that state and the push call status. syncPushToken may ask once for the
 * notification permission, schedules a chat retry, queues a delayed network-bound token sync, and
 * also refreshes the token at once in the given scope.
 */
package app.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.call.CallState
import app.call.CallStatus
import app.call.ConnectedState
import app.call.ConnectingState
import app.call.EndedState
import app.call.FailedState
import app.call.CallState.Idle as IdleState
import app.call.IncomingState
import app.call.OutgoingState
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import app.profile2.ChatRetryScheduler

import com.galnenia.lorvenix.LorveNixApplication
import com.galnenia.lorvenix.feature.call.LorveNixCallService
import com.galnenia.lorvenix.feature.push.PushTokenSyncWorker

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun syncCallService(
    context: Context,
    callState: MutableState<CallState>,
    pushCallStatus: MutableState<CallStatus?>,
    conversation: Conversation,
    callRoomId: String?,
) {
    // This snapshot decides which action and extras the intent gets.
    val currentCallState = callState.value
    val isCallActive =
        currentCallState is OutgoingState || currentCallState is ConnectingState || currentCallState is ConnectedState
    // The incoming case is checked first, so a ringing call always gets the incoming action, with
    // its room, type and actor taken from the incoming state.
    val incomingState = currentCallState as? IncomingState
    val intent = Intent(context, LorveNixCallService::class.java)
    if (incomingState != null) {
        intent.action = "com.galnenia.lorvenix.call.INCOMING"
        intent.putExtra("caller_name", conversation.displayTitle)
        intent.putExtra("conversation_id", conversation.id)
        intent.putExtra("room_id", incomingState.roomId)
        intent.putExtra("call_type", incomingState.type)
        intent.putExtra("actor_id", incomingState.actorId)
    } else if (isCallActive) {
        intent.action = "com.galnenia.lorvenix.call.ACTIVE"
        // The type is read from whichever active state is current; the else branch yields "voice"
        // for any other state.
        val activeType =
            when (val cs = callState.value) {
                is OutgoingState -> cs.type
                is ConnectingState -> cs.type
                is ConnectedState -> cs.type
                else -> "voice"
            }
        intent.putExtra("call_type", activeType)
        intent.putExtra("conversation_id", conversation.id)
        // callRoomId may be null, in which case the extra is stored as null.
        intent.putExtra("room_id", callRoomId)
    }

    // The service stays in the foreground while a call rings or runs, and is stopped once it is over.
    if (incomingState != null || (isCallActive && pushCallStatus.value != CallStatus.CLOSED)) {
        // Any exception from starting the service is swallowed, so a refused start does not reach
        // the caller.
        runCatching { context.startForegroundService(intent) }
    } else if (callState.value is EndedState || callState.value is FailedState || callState.value == IdleState || (isCallActive && pushCallStatus.value == CallStatus.CLOSED)) {
        runCatching { context.stopService(intent) }
    }
}

internal fun syncPushToken(
    application: LorveNixApplication,
    permissionLauncher: ActivityResultLauncher<String>,
    connectBlocked: MutableState<Boolean>,
    pushToken: MutableState<String?>,
    pushPermissionRequested: MutableState<Boolean>,
    scope: CoroutineScope,
) {
    // Nothing happens unless connecting is blocked and a non-blank token exists; a token of "  "
    // returns here.
    if (!connectBlocked.value) return
    val token = pushToken.value
    if (token.isNullOrBlank()) return
    // Ask for the notification permission only once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        !pushPermissionRequested.value &&
        ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.POST_NOTIFICATIONS,
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // The flag is set before launching, so a repeat call does not ask again even before the
        // result arrives.
        pushPermissionRequested.value = true
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
    ChatRetryScheduler.enqueueChatRetry(application)
    // The work has empty input data, needs a connected network and waits 15 seconds before
    // running.
    val request =
        OneTimeWorkRequestBuilder<PushTokenSyncWorker>()
            .setInputData(Data.Builder().build())
            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
            .setInitialDelay(15, TimeUnit.SECONDS)
            .build()
    // With KEEP, a request is dropped while work under this name is still queued or running, so
    // repeated calls do not stack.
    WorkManager.getInstance(application.applicationContext)
        .enqueueUniqueWork("lorvenix-push-token-sync", ExistingWorkPolicy.KEEP, request)
    scope.launch { refreshPushToken(application) }
}

/**
 * Registers the push token this device holds (else the push service's current one) for the
 * signed-in user at once; the token sync work does it again once a network is up.
 */
private suspend fun refreshPushToken(application: LorveNixApplication) {
    application.syncPushToken(null)
}
