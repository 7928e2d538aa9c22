/*
 * Renders one of three composable bodies, chosen by variant, which is fixed by whichever
 * constructor built the instance. Each constructor stores the same host scope, callbacks and six
 * MutableState holders, and reuses friendUser and onClick for different types, so invoke casts
 * those two back according to variant. Every variant first tests the changed flag bits, and when
 * it renders it builds handler objects from the stored fields and passes them to the rendering
 * calls. Variants 0 and 1 keep their handler in the composer and rebuild it only under their
 * listed checks, while variant 2 builds a new ScanScreenContent on every rendering call.
 */
package app.export

import androidx.compose.foundation.layout.FillElement
import app.comments.ContentRenderer
import app.comments.LambdaConstants
import app.comments.VideoPickEffect
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import app.feed.ScanScreenContent
import app.runtime.RuntimeHelpers
import c1.p_2
import app.runtime.m_2
import h2.o_2
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import s1.p3_2
import s1.t3_2
import s1.v1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

/**
 * Implements Function3 over Any? so callers can pass untyped arguments; invoke uses only the
 * second and third, as a Composer and a Number, and never reads scope.
 */
public class SectionContentLambda : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    // Selects which composable body this lambda renders; set by the constructor used.
    val variant: Int
    /**
     * Holds a SessionManager for variant 0, the videos MutableIntState for variant 1 and a FriendUser for
     * variant 2, so its type is Any and each branch casts it back. The casts hold only while each
     * constructor sets the variant that matches what it stores here.
     */
    val friendUser: Any
    /**
     * Passed unchanged into ScopeRunner, VideoPickEffect or ScanScreenContent, and part of the
     * rebuild check in both variant 0 and variant 1.
     */
    val host: CoroutineScope
    val callbacks: MainApi
    /**
     * Cast to Boolean on each variant 0 call, so the state must hold a Boolean; in variant 1 it is
     * part of the rebuild check instead.
     */
    val isEnabled: MutableState<*>
    /**
     * In variant 1 a true value takes the p3_2.a path, so no VideoPickEffect is built or cached
     * while loading.
     */
    val isLoading: MutableState<*>
    val isExpanded: MutableState<*>
    val showDetails: MutableState<*>
    val showBanner: MutableState<*>
    val showError: MutableState<*>
    /**
     * Holds an kotlin.jvm.functions.Function0 for variant 0, the selectedVideoIds MutableIntState for variant 1 and a MutableState for
     * variant 2.
     */
    val onClick: Any

    /**
     * This constructor sets variant 2. Its onClick parameter is a MutableState, not a click handler.
     */
    constructor(
        host: CoroutineScope,
        isEnabled: MutableState<*>,
        isLoading: MutableState<*>,
        isExpanded: MutableState<*>,
        showDetails: MutableState<*>,
        showBanner: MutableState<*>,
        showError: MutableState<*>,
        onClick: MutableState<*>,
        friendUser: FriendUser,
        callbacks: MainApi
    ) {
        // Any variant value other than 0 or 1 reaches the same else branch in invoke, so 2 is
        // matched only by elimination.
        this.variant = 2
        this.friendUser = friendUser
        this.host = host
        this.callbacks = callbacks
        this.isEnabled = isEnabled
        this.isLoading = isLoading
        this.isExpanded = isExpanded
        this.showDetails = showDetails
        this.showBanner = showBanner
        this.showError = showError
        this.onClick = onClick
    }

    /**
     * rawComposer must be a Composer and rawChanged a Number, or the casts throw
     * ClassCastException before anything renders.
     */
    override fun invoke(scope: Any?, rawComposer: Any?, rawChanged: Any?): Any? {
        return when (variant) {
            0 -> {
                // This cast runs before the flag test, so a friendUser of the wrong type fails
                // even on a call that renders nothing.
                val sessionManager = this.friendUser as SessionManager
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                // The mask keeps bits 0 and 4: changed = 16 gives 16 and passes, 17 gives 17 and
                // fails, 18 gives 16 and passes, so only values with bit 4 set and bit 0 clear
                // reach composer.B(); every other value renders the body.
                if ((changed and 17) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Negates the stored flag: a state holding true passes false as the third
                    // argument of t3_2.h, and false passes true.
                    val isEnabled = !(this.isEnabled.value as Boolean)
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The same key, -1224400529, opens variant 1's cache lookup as well.
                    composer.W(-1224400529)
                    // The cached ScopeRunner is rebuilt only when host, sessionManager, callbacks
                    // or onClick report a change, or when nothing has been cached yet. The MutableState
                    // holders are passed in but are not part of this check.
                    val invalid = composer.i(this.host) or composer.i(sessionManager) or
                        composer.i(this.callbacks) or composer.g(this.onClick as kotlin.jvm.functions.Function0<Unit>)
                    // onClick is cast twice, for the change check and for the ScopeRunner, and
                    // both casts need the Function0 that only the variant 0 constructor stores.
                    val onScanFriend = this.onClick as kotlin.jvm.functions.Function0<Unit>
                    var cached = composer.L()
                    if (invalid || cached === v1.k_2.a) {
                        val scopeRunner = ScopeRunner(
                            this.host,
                            sessionManager,
                            this.callbacks,
                            onScanFriend,
                            this.isEnabled,
                            this.isLoading,
                            this.isExpanded,
                            this.showDetails,
                            this.showBanner,
                            this.showError,
                            1
                        )
                        // The new ScopeRunner is stored with g0 and also assigned to cached, so
                        // this call uses it without reading the composer again.
                        composer.g0(scopeRunner)
                        cached = scopeRunner
                    }
                    // Whatever the composer returned is cast to Function0, so the cached slot must
                    // hold the ScopeRunner stored earlier.
                    val onClick = cached as kotlin.jvm.functions.Function0<Unit>
                    composer.p(false)
                    // modifier is the FillElement read from c_2.a, the same object variant 1
                    // starts its own modifier from.
                    t3_2.h(onClick, modifier, isEnabled, null, null, null, ComposableSingletons.overlayContent, composer, 805306416, 0x1F8)
                }
                // Every branch returns Unit, whether or not it renders.
                Unit
            }
            1 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 17) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 0f, 8, 1)
                    val contentAlignment = h2.c_2.T
                    // videos and selectedVideoIds come back out of friendUser and onClick, which
                    // only the variant 1 constructor fills with MutableIntState values.
                    val videos = this.friendUser as MutableIntState
                    val selectedVideoIds = this.onClick as MutableIntState
                    val measurePolicy = p_2.d(contentAlignment, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(modifier, composer)
                    val factory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setCompositeKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        RuntimeHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materialized, composer)
                    // When isLoading later turns false, the next rendering call takes the other
                    // branch and builds or reuses the VideoPickEffect there.
                    if (this.isLoading.value as Boolean) {
                        // The two branches open with different keys, 128675457 and -305929919, and
                        // each is followed by its own p(false).
                        composer.W(128675457)
                        p3_2.a(
                            androidx.compose.foundation.layout.c_2.k(o_2.b, 22),
                            0L,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            0x1A
                        )
                        composer.p(false)
                    } else {
                        composer.W(-305929919)
                        // True only for a count of at least 1: f() returning 0 gives false and 3
                        // gives true; it becomes the third argument of t3_2.g.
                        val hasVideos = videos.f() > 0
                        composer.W(-1224400529)
                        // This check covers host, isEnabled and callbacks, unlike variant 0's;
                        // isLoading, videos and selectedVideoIds are not checked, so a
                        // VideoPickEffect built with earlier holders is kept until one of those
                        // three changes.
                        val changed2 = composer.i(this.host) or composer.g(this.isEnabled)
                        val changed3 = changed2 or composer.i(this.callbacks)
                        var cached = composer.L()
                        if (changed3 || cached === v1.k_2.a) {
                            val videoPickEffect = VideoPickEffect(
                                this.host,
                                this.isLoading,
                                this.isEnabled,
                                this.isExpanded,
                                this.showDetails,
                                this.showBanner,
                                this.showError,
                                videos,
                                selectedVideoIds,
                                this.callbacks
                            )
                            composer.g0(videoPickEffect)
                            cached = videoPickEffect
                        }
                        val videoPickEffect = cached as kotlin.jvm.functions.Function0<Unit>
                        composer.p(false)
                        t3_2.g(videoPickEffect, null, hasVideos, null, null, null, null, LambdaConstants.d, composer, 805306368, 0x1FA)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                Unit
            }
            else -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                // As in variant 0, this cast runs before the flag test, so a wrong friendUser type
                // throws even when nothing renders.
                val friendUser = this.friendUser as FriendUser
                if ((changed and 17) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The three ContentRenderer instances share friendUser and differ only in the
                    // second argument, 18, 19 and 20; m_2.d wraps each under its own key.
                    val topBar = m_2.d(1719324482, ContentRenderer(friendUser, 18), composer)
                    val bottomBar = m_2.d(-180948411, ContentRenderer(friendUser, 19), composer)
                    val fab = m_2.d(2048938822, ContentRenderer(friendUser, 20), composer)
                    // Casts the same field again, so friendUser and friendUser2 are one FriendUser
                    // object.
                    val friendUser2 = this.friendUser as FriendUser
                    // Variant 2 keeps a MutableState in onClick, so the cast matches the first
                    // constructor.
                    val scanState = this.onClick as MutableState<*>
                    // Created fresh on every rendering call with no cached copy, then wrapped by
                    // m_2.d under key -16141241.
                    val scanScreenContent = ScanScreenContent(
                        this.host,
                        this.isEnabled,
                        this.isLoading,
                        this.isExpanded,
                        this.showDetails,
                        this.showBanner,
                        this.showError,
                        scanState,
                        friendUser2,
                        this.callbacks
                    )
                    // topBar, bottomBar and fab fill the first, third and fourth arguments and the
                    // wrapped ScanScreenContent the fifth, with null and 0f in the remaining
                    // slots.
                    v1_2.a(
                        topBar,
                        null,
                        bottomBar,
                        fab,
                        m_2.d(-16141241, scanScreenContent, composer),
                        null,
                        0f,
                        0f,
                        composer,
                        224262,
                        0x1C6
                    )
                }
                Unit
            }
        }
    }

    /**
     * Stores videos in friendUser and selectedVideoIds in onClick; swapping these two assignments
     * would swap the objects VideoPickEffect receives and change whose f() decides hasVideos.
     */
    constructor(
        host: CoroutineScope,
        isEnabled: MutableState<*>,
        isLoading: MutableState<*>,
        isExpanded: MutableState<*>,
        showDetails: MutableState<*>,
        showBanner: MutableState<*>,
        showError: MutableState<*>,
        videos: MutableIntState,
        selectedVideoIds: MutableIntState,
        callbacks: MainApi
    ) {
        this.variant = 1
        this.host = host
        this.isEnabled = isEnabled
        this.callbacks = callbacks
        this.isLoading = isLoading
        this.friendUser = videos
        this.onClick = selectedVideoIds
        this.isExpanded = isExpanded
        this.showDetails = showDetails
        this.showBanner = showBanner
        this.showError = showError
    }

    /**
     * Keeps sessionManager in friendUser and onScanFriend in onClick; invoke never calls
     * onScanFriend itself but hands it to each ScopeRunner it builds.
     */
    constructor(
        host: CoroutineScope,
        sessionManager: SessionManager,
        callbacks: MainApi,
        onScanFriend: kotlin.jvm.functions.Function0<Unit>,
        isEnabled: MutableState<*>,
        isLoading: MutableState<*>,
        isExpanded: MutableState<*>,
        showDetails: MutableState<*>,
        showBanner: MutableState<*>,
        showError: MutableState<*>
    ) {
        this.variant = 0
        this.host = host
        this.friendUser = sessionManager
        this.callbacks = callbacks
        this.onClick = onScanFriend
        this.isEnabled = isEnabled
        this.isLoading = isLoading
        this.isExpanded = isExpanded
        this.showDetails = showDetails
        this.showBanner = showBanner
        this.showError = showError
    }
}
