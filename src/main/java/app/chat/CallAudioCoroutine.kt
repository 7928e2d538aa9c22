/*
 * Implements three suspend lambdas in one class, each taking a CoroutineScope, with the integer
 * variant choosing the body. Construction stores captured values in target and first to fourth. j
 * builds a fresh instance with a new continuation, and i calls j and then runs n with Unit. In n,
 * variant 0 sets up or tears down call audio and starts or stops the call session for the current
 * room. Variant 1 starts two jobs on the scope it received. Variant 2 hands its captured states
 * and context to launchStateUpdates.
 */
package app.chat

import android.content.Context
import android.media.AudioManager
import app.call.AudioRouteManager
import app.call.CallManager
import app.call.CallScopeTask
import app.call.CallSession
import app.call.CallSessionStartTask
import app.call.CallState
import app.call.ConnectedState
import app.call.ConnectingState
import app.call.DeviceChangeCallback
import app.call.EndedState
import app.call.FailedState
import app.call.IdleState
import app.call.IncomingState
import app.call.OutgoingState
import lorvenix.core.Conversation
import app.ui.launchStateUpdates

class CallAudioCoroutine : wd.i, kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors; 0, 1 and 2 are the only values they assign, and n treats
     * anything that is not 0 or 1 like 2.
     */
    val variant: Int
    /**
     * Mutable because variant 1 gets its scope only after construction, inside j; variant 0 holds
     * the AudioRouteManager here, and variant 2 holds the scope.
     */
    var target: Any? = null
    /**
     * first to fourth carry different types per variant, so the casts in j and n must follow the
     * field order of the matching constructor.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        controller: AudioRouteManager,
        callManager: CallManager?,
        session: CallSession,
        conversation: Conversation,
        callState: androidx.compose.runtime.MutableState,
        completion: kotlin.coroutines.Continuation?
    ) : super(2, completion) {
        variant = 0
        target = controller
        first = callManager
        second = session
        third = conversation
        fourth = callState
    }

    /**
     * Leaves target null; it is filled from the scope passed to j before n reads it.
     */
    constructor(
        animation: h1.e_2,
        layout: g3.e1_2,
        density: a3.d_2,
        request: b9.d_2,
        completion: kotlin.coroutines.Continuation?
    ) : super(2, completion) {
        variant = 1
        first = animation
        second = layout
        third = density
        fourth = request
    }

    /**
     * The state arguments land out of order, with firstState in fourth and secondState in first,
     * and j reverses this when it rebuilds the instance.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        firstState: androidx.compose.runtime.MutableState,
        secondState: androidx.compose.runtime.MutableState,
        context: Context,
        thirdState: androidx.compose.runtime.MutableState,
        completion: kotlin.coroutines.Continuation?
    ) : super(2, completion) {
        variant = 2
        target = scope
        fourth = firstState
        first = secondState
        second = context
        third = thirdState
    }

    /**
     * Variants 0 and 2 return Unit, while variant 1 returns whatever n returns.
     */
    override fun i(value: Any?, completion: Any?): Any? {
        val scope = value as kotlinx.coroutines.CoroutineScope
        val continuation = completion as kotlin.coroutines.Continuation
        return when (variant) {
            0 -> {
                val coroutine = j(scope, continuation) as CallAudioCoroutine
                coroutine.n(Unit)
                Unit
            }

            1 -> (j(scope, continuation) as CallAudioCoroutine).n(Unit)

            else -> {
                val coroutine = j(scope, continuation) as CallAudioCoroutine
                coroutine.n(Unit)
                Unit
            }
        }
    }

    /**
     * Copies the captured values into a new instance; only variant 1 keeps the incoming value,
     * storing it as target, and the other variants ignore it.
     */
    override fun j(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation {
        return when (variant) {
            0 -> CallAudioCoroutine(
                target as AudioRouteManager,
                first as CallManager?,
                second as CallSession,
                third as Conversation,
                fourth as androidx.compose.runtime.MutableState,
                completion
            )

            1 -> {
                val coroutine = CallAudioCoroutine(
                    first as h1.e_2,
                    second as g3.e1_2,
                    third as a3.d_2,
                    fourth as b9.d_2,
                    completion
                )
                coroutine.target = value
                coroutine
            }

            else -> CallAudioCoroutine(
                target as kotlinx.coroutines.CoroutineScope,
                fourth as androidx.compose.runtime.MutableState,
                first as androidx.compose.runtime.MutableState,
                second as Context,
                third as androidx.compose.runtime.MutableState,
                completion
            )
        }
    }

    /**
     * Each branch calls qd.a_2.e on result before doing its work.
     */
    override fun n(result: Any?): Any? {
        val thirdArg = third
        val secondArg = second
        val firstArg = first
        val fourthArg = fourth
        when (variant) {
            0 -> {
                val callManager = firstArg as CallManager?
                val controller = target as AudioRouteManager
                val callSession = secondArg as CallSession
                qd.a_2.e(result)
                val callState = fourthArg as androidx.compose.runtime.MutableState
                val state = callState.value as CallState
                // Connecting and connected states prepare audio; ended, failed and idle states
                // release it; incoming and outgoing states change nothing here.
                if (state !is ConnectingState && state !is ConnectedState) {
                    if (state is EndedState || state is FailedState || state == IdleState) {
                        controller.release()
                    }
                } else {
                    val audioManager = controller.audioManager
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    // The null check keeps the device callback from being registered more than
                    // once; a registration failure is swallowed by runCatching, but the callback
                    // stays stored.
                    if (controller.deviceCallback == null) {
                        val callback = DeviceChangeCallback(0, controller)
                        controller.deviceCallback = callback
                        runCatching {
                            audioManager.registerAudioDeviceCallback(callback, null)
                        }
                    }
                    controller.refreshRoute()
                }
                // roomId can be non-null only when callManager is non-null, which is what the !!
                // on callManager below relies on.
                val roomId = if (callManager != null) callManager.currentRoomId() else null
                val current = callState.value as CallState
                // Reads the state again; any state without a type field, such as ended or idle,
                // gives "voice", so only a stored "video" sets video below.
                val type = when (current) {
                    is IncomingState -> current.type
                    is OutgoingState -> current.type
                    is ConnectingState -> current.type
                    is ConnectedState -> current.type
                    else -> "voice"
                }
                if (roomId != null) {
                    val title = (thirdArg as Conversation).displayTitle()
                    val video = type == "video"
                    val held = !callManager!!.enabled
                    // Only a change of room tears down the session, resets muted, held and
                    // speaker, and starts a new CallSessionStartTask; the same room keeps the
                    // running session.
                    if (callSession.activeKey != roomId) {
                        callSession.disconnect()
                        callSession.activeKey = roomId
                        callSession.muted = false
                        callSession.held = held
                        callSession.speaker = false
                        callSession.job = qe.b0_2.x(
                            callSession.scope,
                            null,
                            null,
                            CallSessionStartTask(title, roomId, held, video, callSession, null),
                            3
                        )
                    }
                } else {
                    callSession.disconnect()
                }
                // connect runs on every pass while the state is ConnectedState, including passes
                // where the room did not change.
                if (current is ConnectedState) {
                    callSession.connect()
                }
                return Unit
            }

            1 -> {
                qd.a_2.e(result)
                val scope = target as kotlinx.coroutines.CoroutineScope
                val animation = firstArg as h1.e_2
                // Starts CallScopeTask first; the value returned from the second qe.b0_2.x call
                // becomes the result of n.
                qe.b0_2.x(
                    scope,
                    null,
                    null,
                    CallScopeTask(animation, secondArg as g3.e1_2, thirdArg as a3.d_2, null, 6),
                    3
                )
                return qe.b0_2.x(scope, null, null, a1.g_2(animation, fourthArg as b9.d_2, null, 13), 3)
            }

            else -> {
                qd.a_2.e(result)
                // The states are passed back in the order the variant 2 constructor received them,
                // undoing the shuffled field storage.
                launchStateUpdates(
                    target as kotlinx.coroutines.CoroutineScope,
                    fourthArg as androidx.compose.runtime.MutableState,
                    firstArg as androidx.compose.runtime.MutableState,
                    secondArg as Context,
                    thirdArg as androidx.compose.runtime.MutableState
                )
                return Unit
            }
        }
    }
}
