/*
 * Packs several Compose UI actions into one Function0 object: each constructor stores its
 * arguments in the shared slots first to fourth, state and state2 and fixes kind, and invoke()
 * hands off to call(), which casts the slots back to the types that kind expects. The same slot
 * holds different things per kind, so a slot may only be read the way the constructor that set
 * that kind filled it. Kinds 1, 2, 3 and 7 start an ActionContinuation through qe.b0_2.x with the
 * scope. Kinds 0, 4, 5, 6 and 8 act at once on call routing, form fields, location, a reply list
 * or the player.
 */
package app.chat

import android.content.Context
import android.os.Build
import androidx.media3.exoplayer.ExoPlayer
import app.call.AudioRoute
import app.call.AudioRouteManager
import app.call.CallAudioState
import app.call.CallSession
import app.comments.ActionContinuation
import app.profile2.ComposeHelpers
import app.profile2.StateHelpers
import app.profile2.fetchCurrentLocation
import app.video.PlayerState
import lorvenix.core.Article
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.VideoItem

// Bundles several UI actions; kind selects the one that invoke() runs.
class DeviceTask : Function0<Unit> {
    /**
     * Holds a Context for kinds 0, 2 and 5, a scope for kinds 1, 3 and 7, a state for kind 4, the
     * id for kind 6 and the player for kind 8.
     */
    @JvmField
    val first: Any?
    @JvmField
    val kind: Int
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val state: androidx.compose.runtime.MutableState<Any?>
    /**
     * For kind 2 this slot holds a MutableIntState under a MutableState type, so call() casts it
     * back before use.
     */
    @JvmField
    val state2: androidx.compose.runtime.MutableState<Any?>

    /**
     * Kind 0, the Bluetooth audio action: audioState must hold a CallAudioState, and message
     * receives the text shown when no headset is connected.
     */
    constructor(
        context: Context,
        launcher: d.m_2,
        routeManager: AudioRouteManager,
        session: CallSession,
        audioState: androidx.compose.runtime.MutableState<Any?>,
        message: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.kind = 0
        this.first = context
        this.second = launcher
        this.third = routeManager
        this.fourth = session
        this.state = audioState
        this.state2 = message
    }

    /**
     * Kind 8, which call() handles in its else branch; flags goes unchanged to
     * ComposeHelpers.makeSure.
     */
    constructor(
        player: ExoPlayer,
        playerState: PlayerState,
        pendingSeek: androidx.compose.runtime.MutableState<Any?>,
        autoPlay: androidx.compose.runtime.MutableState<Any?>,
        visible: androidx.compose.runtime.MutableState<Any?>,
        flags: BooleanArray
    ) {
        this.kind = 8
        this.first = player
        this.second = playerState
        this.state = pendingSeek
        this.state2 = autoPlay
        this.third = visible
        this.fourth = flags
    }

    /**
     * Kind 5, the location toggle: latitude and longitude must hold Double or null, and the slot
     * layout differs from kind 0 even though both keep a Context in first.
     */
    constructor(
        launcher: d.m_2,
        latitude: androidx.compose.runtime.MutableState<Any?>,
        longitude: androidx.compose.runtime.MutableState<Any?>,
        locationText: androidx.compose.runtime.MutableState<Any?>,
        context: Context,
        locationError: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.kind = 5
        this.second = launcher
        this.state = latitude
        this.state2 = longitude
        this.third = locationText
        this.first = context
        this.fourth = locationError
    }

    /**
     * Kind 6: stores the id with the list states that are reset when a different id is chosen.
     */
    constructor(
        sameId: String,
        openLoading: androidx.compose.runtime.MutableState<Any?>,
        lastReplyCount: androidx.compose.runtime.MutableIntState,
        replies: androidx.compose.runtime.MutableState<Any?>,
        latestLoadVersion: androidx.compose.runtime.MutableIntState,
        loadError: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.kind = 6
        this.first = sameId
        this.state = openLoading
        this.second = lastReplyCount
        this.state2 = replies
        this.third = latestLoadVersion
        this.fourth = loadError

    }

    /**
     * Kind 7: loading goes in state, error in state2 and result in fourth, and call() passes all
     * three to the continuation.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        loading: androidx.compose.runtime.MutableState<Any?>,
        api: MainApi,
        video: VideoItem,
        error: androidx.compose.runtime.MutableState<Any?>,
        result: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.kind = 7
        this.first = scope
        this.state = loading
        this.second = api
        this.third = video
        this.state2 = error
        this.fourth = result
    }

    /**
     * Caller-chosen kind: call() reads third as an Article for kind 1 and as a Moment for kind 3,
     * and page goes in fourth.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        api: MainApi,
        item: Any?,
        loading: androidx.compose.runtime.MutableState<Any?>,
        page: androidx.compose.runtime.MutableIntState,
        error: androidx.compose.runtime.MutableState<Any?>,
        kind: Int
    ) {
        this.kind = kind
        this.first = scope
        this.second = api
        this.third = item
        this.state = loading
        this.fourth = page
        this.state2 = error
    }

    /**
     * Kind 2 puts the scope in second and the api in third, one slot later than the kinds 1 and 3
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        api: MainApi,
        article: Article,
        context: Context,
        page: androidx.compose.runtime.MutableIntState,
        loading: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.kind = 2
        this.second = scope
        this.third = api
        this.fourth = article
        this.first = context
        // Branch 2 casts state2 back to androidx.compose.runtime.MutableIntState before passing it on.
        this.state2 = page as androidx.compose.runtime.MutableState<Any?>
        this.state = loading
    }

    /**
     * Kind 4, the form reset: name, phone, code, password and confirm must be String states, and
     * agreed goes to StateHelpers.
     */
    constructor(
        name: androidx.compose.runtime.MutableState<Any?>,
        phone: androidx.compose.runtime.MutableState<Any?>,
        code: androidx.compose.runtime.MutableState<Any?>,
        password: androidx.compose.runtime.MutableState<Any?>,
        confirm: androidx.compose.runtime.MutableState<Any?>,
        agreed: androidx.compose.runtime.MutableState<Any?>
    ) {
        this.kind = 4
        this.state = name
        this.state2 = phone
        this.first = code
        this.second = password
        this.third = confirm
        this.fourth = agreed
    }

    /**
     * Dispatches on kind, so any value outside 0 to 7, including 8, runs the player branch.
     */
    private fun call() {
        when (this.kind) {
            0 -> {
                val context = this.first as Context
                val launcher = this.second as d.m_2
                val routeManager = this.third as AudioRouteManager
                val session = this.fourth as CallSession
                // From API level 31 BLUETOOTH_CONNECT is a runtime permission. The check order is
                // permission first, then headset connection, then route, so a missing permission
                // only starts the launcher and changes no state.
                if (Build.VERSION.SDK_INT >= 31 &&
                    k4.a_2.a(context, "android.permission.BLUETOOTH_CONNECT") != 0
                ) {
                    launcher.a("android.permission.BLUETOOTH_CONNECT")
                } else if (!(state.value as CallAudioState).isBluetoothConnected) {
                    // A fixed message string goes into the message state. It is reached only when
                    // the permission check passed and CallAudioState reports no Bluetooth
                    // connection.
                    state2.value = "\u8bf7\u5148\u8fde\u63a5\u84dd\u7259\u8033\u673a"
                } else {
                    val route = AudioRoute.BLUETOOTH
                    // Switching happens only when the Bluetooth route is not already active, so a
                    // repeated tap leaves the session unchanged.
                    if (!routeManager.isActive(route)) {
                        session.switchTo(route)
                    }
                }
                return
            }

            // Kind 1 passes the Article, both states and the page state to ActionContinuation with
            // a trailing 0, where kind 3 passes 2 and kind 7 passes 9.
            1 -> {
                val handle = this.first as kotlinx.coroutines.CoroutineScope
                val token = this.second as MainApi
                val paymentId = this.third as Article
                val latestLoadVersion = this.fourth as androidx.compose.runtime.MutableIntState
                qe.b0_2.x(
                    handle, null, null,
                    ActionContinuation(token, paymentId, state, latestLoadVersion, state2, null, 0),
                    3
                )

            }

            // The casts here follow the kind 2 constructor's slot layout, not the layout that
            // kinds 1 and 3 use.
            2 -> {
                val registerGateway = this.second as kotlinx.coroutines.CoroutineScope
                val privacyPolicy = this.third as MainApi
                val moments_facade = this.fourth as Article
                val context = this.first as Context
                val ideModule = this.state2 as androidx.compose.runtime.MutableIntState
                val userStore = this.state
                qe.b0_2.x(
                    registerGateway, null, null,
                    ActionContinuation(
                        privacyPolicy,
                        moments_facade,
                        context,
                        ideModule,
                        userStore,
                        null
                    ),
                    3
                )
            }

            // Kind 3 differs from kind 1 only in the Moment item and the trailing 2 given to
            // ActionContinuation.
            3 -> {
                val registerGateway2 = this.first as kotlinx.coroutines.CoroutineScope
                val moments_facade2 = this.second as MainApi
                val moment = this.third as Moment
                val thisThreadLocalVariable = this.fourth as androidx.compose.runtime.MutableIntState
                qe.b0_2.x(
                    registerGateway2, null, null,
                    ActionContinuation(
                        moments_facade2,
                        moment,
                        state,
                        thisThreadLocalVariable,
                        state2,
                        null,
                        2
                    ),
                    3
                )

            }

            // Kind 4 clears the five text states to empty strings in one pass, then gives the
            // agreed state to StateHelpers.removeComposeHelper with false.
            4 -> {
                val whileLimiter = this.state
                val whileHeld = this.state2
                @Suppress("UNCHECKED_CAST")
                val whileOurSignature = this.first as androidx.compose.runtime.MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val whileMode = this.second as androidx.compose.runtime.MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val whileGroup = this.third as androidx.compose.runtime.MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val whileGroupId = this.fourth as androidx.compose.runtime.MutableState<Any?>
                whileLimiter.value = ""
                whileHeld.value = ""
                whileOurSignature.value = ""
                whileMode.value = ""
                whileGroup.value = ""
                StateHelpers.removeComposeHelper(whileGroupId, false)

            }

            // Works as a toggle. If either coordinate is null it fetches or asks for permission.
            // Only when both hold values does it clear them: latitude 31.2 with longitude null
            // takes the fetch path, while 31.2 and 121.5 take the clearing path.
            5 -> {
                val handle2 = this.second as d.m_2
                @Suppress("UNCHECKED_CAST")
                val popupExpanded = this.third as androidx.compose.runtime.MutableState<Any?>
                val source = this.first as Context
                @Suppress("UNCHECKED_CAST")
                val inputToDecode = this.fourth as androidx.compose.runtime.MutableState<Any?>
                val index = this.state
                val min = index.value as Double?
                val rawContent = this.state2
                if (min == null || (rawContent.value as Double?) == null) {
                    val array = arrayOf(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                    // One granted location permission is enough to fetch the position
                    for (permission in array) {
                        if (k4.a_2.a(source, permission) == 0) {
                            fetchCurrentLocation(source, inputToDecode, index, rawContent, popupExpanded)
                            return
                        }
                    }

                    // Reached only when the call returned nonzero for both names, and both are
                    // handed to the launcher in one request.
                    handle2.a(array)
                    return
                }

                // Clears both coordinates and sets the location text to an empty string, so the
                // next invocation takes the fetch path again.
                index.value = null
                rawContent.value = null
                popupExpanded.value = ""

            }

            // Kind 6 compares the stored id with first. Choosing the same id again does nothing,
            // which keeps the loaded replies.
            6 -> {
                val newFilter = this.first as String
                val handle3 = this.state
                val instant = this.second as androidx.compose.runtime.MutableIntState
                val timeIndex = this.state2
                val heartBeatTimes = this.third as androidx.compose.runtime.MutableIntState
                @Suppress("UNCHECKED_CAST")
                val insertionSort = this.fourth as androidx.compose.runtime.MutableState<Any?>
                if ((handle3.value as String?) != newFilter) {

                    // Changing the id resets the paging states, empties the reply list, sets
                    // latestLoadVersion to 0 and sets loadError to false.
                    handle3.value = newFilter
                    a0.e_2.x(instant, 1)
                    timeIndex.value = emptyList<Any>()
                    heartBeatTimes.h(0)
                    insertionSort.value = false
                }

            }

            // Kind 7 sets the loading flag before the launch, so the flag is already on when the
            // continuation starts.
            7 -> {
                val snapshotSpec = this.first as kotlinx.coroutines.CoroutineScope
                val snapshotCapacity = this.second as MainApi
                val snapshot: VideoItem = this.third as VideoItem
                @Suppress("UNCHECKED_CAST")
                val snapshotReason = this.fourth as androidx.compose.runtime.MutableState<Any?>
                val snapshotId = this.state
                ComposeHelpers.setFifthFlag(snapshotId, true)
                qe.b0_2.x(
                    snapshotSpec, null, null,
                    ActionContinuation(
                        snapshotCapacity, snapshot, state2, snapshotReason,
                        snapshotId, null, 9
                    ),
                    3
                )

            }

            else -> {
                // Handles kind 8. The player must also be a z5.z_2, and the cast on the next lines
                // fails otherwise.
                val object2 = this.first as ExoPlayer

                val holder = this.second as PlayerState
                @Suppress("UNCHECKED_CAST")
                val element = this.third as androidx.compose.runtime.MutableState<Any?>
                val instant2 = this.fourth as BooleanArray
                // Clears the pending seek before the player is touched.
                state.value = null

                val engine = object2 as z5.z_2
                val position = engine.w()
                // The position is clamped so it is never negative: w() returning -1 gives 0, and
                // 4000 stays 4000.
                engine.l(if (position < 0L) 0L else position, 5)
                engine.L()
                // Resets the ended and paused flags so the UI state matches the player after the
                // seek and L().
                holder.ended.value = false
                holder.paused.value = false
                val hasMore = state2.value as Boolean
                val nowPlaying = element.value as Boolean
                // makeSure gets true only when autoPlay and visible both hold true. For example,
                // true and false gives false.
                ComposeHelpers.makeSure(instant2, engine, hasMore && nowPlaying)
                return
            }

        }
        return
    }

    /**
     * Lets the object be passed wherever a () -> Unit callback is expected.
     */
    override fun invoke() {
        this.call()
    }
}
