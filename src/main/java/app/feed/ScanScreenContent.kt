/*
 * Provides four composable bodies behind one class: the constructor that is called sets branch,
 * and invoke dispatches on it. The other fields are untyped slots whose content depends on the
 * branch, so each arm casts them back to the types its constructor stored. Branches 0, 2 and 3
 * each build one button. The button's click handler is cached in the composer and rebuilt only
 * when its keys change or its slot is empty. Branch 1 lays out a camera scanning column: a row
 * with close and launch buttons, an optional error line, then either a permission prompt or the
 * camera preview with an optional result card.
 */
package app.feed

import app.call.EffectLambda
import af.ViewFactoryLambda
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.LaunchAction
import app.chat.ResultCardContent
import app.comments.VideoPickEffect
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.join.CameraStartCoroutine
import app.join.QrCodeAnalyzer
import app.join.ScanScreenParts
import app.account.ButtonLabels
import app.account.RefreshLaunch
import app.account.ThemeTokens
import app.profile2.ComposeUpdater
import app.profile2.SessionScreenKt
import app.profile2.VideoScreensKt
import w8.RememberHelpers
import lorvenix.core.FriendUser
import lorvenix.core.MainApi

/**
 * Composable content lambdas of the scan screen; [branch] selects which one runs.
 */
class ScanScreenContent : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Set only by the constructors: 3 for the ContentResolver one, 1 for the launcher one, 0 for
     * the MutableIntState one and 2 for the FriendUser one. The else arm of invoke therefore runs
     * only for 3.
     */
    @JvmField val branch: Int
    /**
     * Each constructor fills every slot from here through stateOrAction, but with different kinds
     * of values. For example, action holds the pick callback, the zoom state, the index state or
     * the friend, depending on the branch.
     */
    @JvmField val resolverOrLauncher: Any?
    @JvmField val scopeOrLauncher: Any?
    @JvmField val apiOrOwner: Any?
    @JvmField val action: Any?
    @JvmField val primaryState: androidx.compose.runtime.MutableState<Any?>
    @JvmField val secondaryState: androidx.compose.runtime.MutableState<Any?>
    @JvmField val resultState: androidx.compose.runtime.MutableState<Any?>
    @JvmField val stateOrContext: Any?
    @JvmField val stateOrCallback: Any?
    @JvmField val stateOrAction: Any?

    constructor(
        resolver: ContentResolver,
        onPicked: () -> Unit,
        scope: kotlinx.coroutines.CoroutineScope,
        primaryState: androidx.compose.runtime.MutableState<Any?>,
        secondaryState: androidx.compose.runtime.MutableState<Any?>,
        resultState: androidx.compose.runtime.MutableState<Any?>,
        stateOrContext: androidx.compose.runtime.MutableState<Any?>,
        stateOrCallback: androidx.compose.runtime.MutableState<Any?>,
        stateOrAction: androidx.compose.runtime.MutableState<Any?>,
        api: MainApi,
    ) {
        // Branch 3 later reads action back as () -> Unit and resolverOrLauncher back as
        // ContentResolver.
        branch = 3
        resolverOrLauncher = resolver
        scopeOrLauncher = scope
        apiOrOwner = api
        action = onPicked
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.resultState = resultState
        this.stateOrContext = stateOrContext
        this.stateOrCallback = stateOrCallback
        this.stateOrAction = stateOrAction
    }

    /**
     * Here the slots hold camera-screen objects: the two launchers go to scopeOrLauncher and
     * resolverOrLauncher, errorState to primaryState, permissionState to secondaryState and
     * zoomState to action. Branch 1 casts them back to these types.
     */
    constructor(
        permissionLauncher: d.m_2<*, *>,
        lifecycleOwner: androidx.lifecycle.t_2,
        context: Context,
        onResult: (Any?) -> Unit,
        onClose: () -> Unit,
        launcher: d.m_2<*, *>,
        errorState: androidx.compose.runtime.MutableState<Any?>,
        permissionState: androidx.compose.runtime.MutableState<Any?>,
        zoomState: androidx.compose.runtime.MutableIntState,
        resultState: androidx.compose.runtime.MutableState<Any?>,
    ) {
        branch = 1
        scopeOrLauncher = permissionLauncher
        apiOrOwner = lifecycleOwner
        stateOrContext = context
        stateOrCallback = onResult
        stateOrAction = onClose
        resolverOrLauncher = launcher
        primaryState = errorState
        secondaryState = permissionState
        action = zoomState
        this.resultState = resultState
    }

    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        primaryState: androidx.compose.runtime.MutableState<Any?>,
        secondaryState: androidx.compose.runtime.MutableState<Any?>,
        resultState: androidx.compose.runtime.MutableState<Any?>,
        stateOrContext: androidx.compose.runtime.MutableState<Any?>,
        stateOrCallback: androidx.compose.runtime.MutableState<Any?>,
        stateOrAction: androidx.compose.runtime.MutableState<Any?>,
        resolverState: androidx.compose.runtime.MutableState<Any?>,
        indexState: androidx.compose.runtime.MutableIntState,
        api: MainApi,
    ) {
        // resolverState goes into resolverOrLauncher and indexState into action. Branch 0 passes
        // both to VideoPickEffect.
        branch = 0
        scopeOrLauncher = scope
        apiOrOwner = api
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.resultState = resultState
        this.stateOrContext = stateOrContext
        action = indexState
        this.stateOrCallback = stateOrCallback
        this.stateOrAction = stateOrAction
        resolverOrLauncher = resolverState
    }

    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        primaryState: androidx.compose.runtime.MutableState<Any?>,
        secondaryState: androidx.compose.runtime.MutableState<Any?>,
        resultState: androidx.compose.runtime.MutableState<Any?>,
        stateOrContext: androidx.compose.runtime.MutableState<Any?>,
        stateOrCallback: androidx.compose.runtime.MutableState<Any?>,
        stateOrAction: androidx.compose.runtime.MutableState<Any?>,
        resolverState: androidx.compose.runtime.MutableState<Any?>,
        friend: FriendUser,
        api: MainApi,
    ) {
        // The slot layout matches the branch 0 constructor, except that action holds the
        // FriendUser. Branch 2 uses it as a cache key and passes it to RefreshLaunch.
        branch = 2
        scopeOrLauncher = scope
        apiOrOwner = api
        action = friend
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.resultState = resultState
        this.stateOrContext = stateOrContext
        this.stateOrCallback = stateOrCallback
        this.stateOrAction = stateOrAction
        resolverOrLauncher = resolverState
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (branch) {
            0 -> {
                val extraState = stateOrContext as androidx.compose.runtime.MutableState<Any?>
                val busyState = stateOrCallback as androidx.compose.runtime.MutableState<Any?>
                // When the low two bits of changed equal 2 and composer.B() returns true, this arm
                // only calls composer.R() and builds nothing. The other three arms use the same
                // test.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // primaryState must hold a non-null String and busyState a non-null Boolean.
                    // The flag is true only for text with a non-blank character while not busy: "
                    // " trims to length 0 and gives false, while " a " trims to length 1 and gives
                    // true if busy is false.
                    val enabled = (primaryState.value as String).trim().length > 0 && !(busyState.value as Boolean)
                    composer.W(-1224400529)
                    // The code uses or rather than || so that every composer.i and composer.g call
                    // runs on each pass, regardless of which returns true first; with ||, the
                    // later calls would be skipped.
                    val keysChanged = composer.i(scopeOrLauncher as kotlinx.coroutines.CoroutineScope) or composer.i(apiOrOwner as MainApi)
                    val invalid = composer.g(primaryState) or keysChanged or composer.g(secondaryState) or
                        composer.g(resultState) or composer.g(extraState) or composer.g(action as androidx.compose.runtime.MutableIntState)
                    var remembered = composer.L()
                    // Composer.Empty marks a slot that holds no remembered value yet
                    if (invalid || remembered === v1.k_2.a) {
                        // A new VideoPickEffect is built and stored with composer.g0 only when a
                        // key changed or the slot is empty; otherwise the earlier instance is used
                        // as the click handler.
                        val effect = VideoPickEffect(
                            scopeOrLauncher as kotlinx.coroutines.CoroutineScope,
                            busyState,
                            primaryState,
                            secondaryState,
                            stateOrAction as androidx.compose.runtime.MutableState<Any?>,
                            resultState,
                            resolverOrLauncher as androidx.compose.runtime.MutableState<Any?>,
                            extraState,
                            action as androidx.compose.runtime.MutableIntState,
                            apiOrOwner as MainApi,
                        )
                        composer.g0(effect)
                        remembered = effect
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The cached handler, the enabled flag and a HeaderContent built on busyState
                    // go to s1.t3_2.h, so the label and the enabled check read the same busy
                    // state.
                    s1.t3_2.h(
                        onClick, null, enabled, null, null, null,
                        d2.m_2.d(-1796391152, HeaderContent(busyState, 5), composer),
                        composer,
                        805306368,
                        506,
                    )
                }
            }

            1 -> {
                // QR code scanner: close button, title, camera preview or permission request, scanned result
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // These lines unpack the branch 1 slots back into the types the launcher
                    // constructor stored.
                    val permissionLauncher = scopeOrLauncher as d.m_2<*, *>
                    val lifecycleOwner = apiOrOwner as androidx.lifecycle.t_2
                    val context = stateOrContext as Context
                    val onResult = stateOrCallback as (Any?) -> Unit
                    val onClose = stateOrAction as () -> Unit
                    val launcher = resolverOrLauncher as d.m_2<*, *>
                    val zoomState = action as androidx.compose.runtime.MutableIntState
                    // The column and the row below it are built by the same sequence. The policy,
                    // composite hash, locals and materialized modifier are taken first. After
                    // composer.Z(), the node is created or reused, and then the setters g3.j_2.f,
                    // e, g and d are applied in that order.
                    val columnPolicy = c1.t_2.a(c1.i.c, h2.c_2.b0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val base = h2.o_2.b
                    val columnModifier = h2.a_2.c(base, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    // Create the layout node while inserting, otherwise reuse the existing one
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g3.j_2.f
                    v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, columnLocals, composer)
                    val setKeyHash = g3.j_2.g
                    // The key hash is written only when inserting or when the stored value differs
                    // from columnHash.
                    if (composer.O || composer.L() != columnHash) {
                        ComposeUpdater.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, columnModifier, composer)
                    // fillMax is reused for the row, the preview and the result card; the 8f
                    // padding is shared by the row and the error text.
                    val fillMax = androidx.compose.foundation.layout.c_2.a
                    val padding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(fillMax, padding)
                    val rowPolicy = c1.j1_2.a(c1.i.f, h2.c_2.Y, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = h2.a_2.c(rowModifier, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
                    v1.b_2.A(setLocals, rowLocals, composer)
                    if (composer.O || composer.L() != rowHash) {
                        ComposeUpdater.setCompositeKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    v1.b_2.A(setModifier, rowMaterialized, composer)
                    s1.t3_2.f(onClose, null, false, null, ScanScreenParts.closeButtonContent, composer, 196608, 30)
                    val titleStyle = (composer.k(s1.l5_2.a) as s1.k5_2).g
                    s1.h5_2.b(
                        "\u626b\u4e00\u626b", androidx.compose.foundation.layout.a_2.j(base, 12f), 0L, 0L, null, 0L,
                        0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 65532,
                    )
                    // The launch handler is rebuilt only when launcher changes or the slot is
                    // empty. The permission request below follows the same rule, with LaunchAction
                    // getting 8 instead of 7.
                    composer.W(5004770)
                    val launcherChanged = composer.i(launcher)
                    var rememberedLaunch = composer.L()
                    val empty = v1.k_2.a
                    if (launcherChanged || rememberedLaunch === empty) {
                        rememberedLaunch = LaunchAction(launcher, 7)
                        composer.g0(rememberedLaunch)
                    }
                    val onLaunch = rememberedLaunch as () -> Unit
                    composer.p(false)
                    s1.t3_2.h(
                        onLaunch, null, false, null, null, null, ScanScreenParts.launchButtonContent, composer,
                        805306368, 510,
                    )
                    composer.p(true)
                    // primaryState holds an error String or null. Null draws nothing, and a
                    // non-null value is drawn as text in the color taken from the theme object
                    // read via s1.v0_2.a.
                    val error = primaryState.value as String?
                    composer.W(-1188485080)
                    if (error != null) {
                        val errorColor = (composer.k(s1.v0_2.a) as s1.t0_2).w
                        s1.h5_2.b(
                            error, androidx.compose.foundation.layout.a_2.k(base, 24f, padding), errorColor, 0L, null,
                            0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064,
                        )
                    }
                    composer.p(false)
                    // secondaryState must hold a non-null Boolean. False shows the prompt text and
                    // the request button; true shows the preview, so the camera objects below are
                    // created only once the flag is true.
                    if (!(secondaryState.value as Boolean)) {
                        composer.W(1811826813)
                        val margin = 24f
                        s1.h5_2.b(
                            "\u9700\u8981\u76f8\u673a\u6743\u9650\u624d\u80fd\u626b\u63cf\u7fa4\u4e8c\u7ef4\u7801",
                            androidx.compose.foundation.layout.a_2.j(base, margin), 0L, 0L, null, 0L, 0L, 0, false, 0,
                            0, null, composer, 54, 0, 131068,
                        )
                        composer.W(5004770)
                        val permissionChanged = composer.i(permissionLauncher)
                        var rememberedRequest = composer.L()
                        if (permissionChanged || rememberedRequest === empty) {
                            rememberedRequest = LaunchAction(permissionLauncher, 8)
                            composer.g0(rememberedRequest)
                        }
                        val onRequest = rememberedRequest as () -> Unit
                        composer.p(false)
                        s1.t3_2.b(
                            onRequest, androidx.compose.foundation.layout.a_2.l(base, margin, 0.0f, 2), false, null,
                            null, null, null, null, ScanScreenParts.permissionButtonContent, composer, 805306416, 508,
                        )
                        composer.p(false)
                    } else {
                        composer.W(1812178167)
                        composer.W(1849434622)
                        // The preview view, the single-thread executor and the QrCodeAnalyzer are
                        // stored with no keys. Each is created only when its slot is empty, and
                        // the same instance is reused on later passes through this arm.
                        var rememberedView = composer.L()
                        if (rememberedView === empty) {
                            rememberedView = o0.j_2(context)
                            composer.g0(rememberedView)
                        }
                        val previewView = rememberedView as o0.j_2
                        var rememberedExecutor = RememberHelpers.restartRememberGroup(1849434622, composer, false)
                        if (rememberedExecutor === empty) {
                            rememberedExecutor = Executors.newSingleThreadExecutor()
                            composer.g0(rememberedExecutor)
                        }
                        val executor = rememberedExecutor as ExecutorService
                        var rememberedAnalyzer = RememberHelpers.restartRememberGroup(1849434622, composer, false)
                        if (rememberedAnalyzer === empty) {
                            rememberedAnalyzer = QrCodeAnalyzer()
                            composer.g0(rememberedAnalyzer)
                        }
                        val analyzer = rememberedAnalyzer as QrCodeAnalyzer
                        composer.p(false)
                        composer.W(-1633490746)
                        // EffectLambda(12, analyzer, executor) is cached on the analyzer and
                        // executor and is passed to v1.b_2.d together with those same two objects.
                        val analyzerChanged = composer.i(analyzer) or composer.i(executor)
                        var rememberedDispose = composer.L()
                        if (analyzerChanged || rememberedDispose === empty) {
                            rememberedDispose = EffectLambda(12, analyzer, executor)
                            composer.g0(rememberedDispose)
                        }
                        val disposeEffect = rememberedDispose as (Any?) -> Any?
                        composer.p(false)
                        v1.b_2.d(analyzer, executor, disposeEffect, composer)
                        composer.W(5004770)
                        // The factory wraps the remembered previewView, so the embedded view is
                        // that one instance rather than a new one on each pass.
                        val viewChanged = composer.i(previewView)
                        var rememberedFactory = composer.L()
                        if (viewChanged || rememberedFactory === empty) {
                            rememberedFactory = ViewFactoryLambda(14, previewView)
                            composer.g0(rememberedFactory)
                        }
                        val viewFactory = rememberedFactory as (Any?) -> Any?
                        composer.p(false)
                        // A layout weight must be positive
                        if (!(1.0f > 0.0)) {
                            // With the constant weight 1.0f the condition is false, so this call
                            // is never reached.
                            androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                        }
                        // LayoutWeightElement(1.0f, true) gives the preview a weight of 1 with
                        // fill set to true, on top of the full-width modifier.
                        androidx.compose.ui.viewinterop.a_2.b(
                            viewFactory, fillMax.e(LayoutWeightElement(1.0f, true)), null, composer, 0, 4,
                        )
                        // zoom is read from zoomState on this pass and is passed with previewView,
                        // lifecycleOwner and the start coroutine to v1.b_2.h. The same zoomState
                        // also goes to the result card.
                        val zoom = zoomState.f()
                        composer.W(-1224400529)
                        // CameraStartCoroutine is rebuilt when context, analyzer, previewView,
                        // executor, onResult or lifecycleOwner changes. onResult is compared with
                        // composer.g, and the others with composer.i. It receives resultState as
                        // well.
                        val cameraChanged = composer.i(context) or composer.i(analyzer) or composer.i(previewView) or
                            composer.i(executor) or composer.g(onResult) or composer.i(lifecycleOwner)
                        var rememberedStart = composer.L()
                        if (cameraChanged || rememberedStart === empty) {
                            val start = CameraStartCoroutine(
                                context, analyzer, executor, resultState, previewView, onResult, lifecycleOwner, null,
                            )
                            composer.g0(start)
                            rememberedStart = start
                        }
                        val startCamera = rememberedStart as (Any?, Any?) -> Any?
                        composer.p(false)
                        v1.b_2.h(previewView, lifecycleOwner, zoom, startCamera, composer)
                        // resultState holds the scanned text or null. Only a non-null value adds
                        // the card, whose content is ResultCardContent over that text and
                        // zoomState.
                        val scanned = resultState.value as String?
                        if (scanned != null) {
                            val cardModifier = androidx.compose.foundation.layout.a_2.j(fillMax, 24f)
                            val cardColor = (composer.k(s1.v0_2.a) as s1.t0_2).y
                            s1.k4_2.a(
                                cardModifier, (composer.k(s1.g4_2.a) as s1.f4_2).c, cardColor, 0L, 0.0f, 0.0f,
                                d2.m_2.d(-2064668510, ResultCardContent(10, scanned, zoomState), composer), composer,
                                12582918, 120,
                            )
                        }
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The button is enabled while SessionScreenKt.readBoolean(primaryState)
                    // returns false.
                    val enabled = !SessionScreenKt.readBoolean(primaryState)
                    composer.W(-1224400529)
                    // Only scope, api and friend are keys here. Changes to the seven states do not
                    // rebuild RefreshLaunch, which keeps holding the same state objects.
                    val invalid = composer.i(scopeOrLauncher as kotlinx.coroutines.CoroutineScope) or composer.i(apiOrOwner as MainApi) or
                        composer.i(action as FriendUser)
                    var remembered = composer.L()
                    if (invalid || remembered === v1.k_2.a) {
                        val refresh = RefreshLaunch(
                            scopeOrLauncher as kotlinx.coroutines.CoroutineScope,
                            primaryState,
                            secondaryState,
                            resultState,
                            stateOrContext as androidx.compose.runtime.MutableState<Any?>,
                            stateOrCallback as androidx.compose.runtime.MutableState<Any?>,
                            stateOrAction as androidx.compose.runtime.MutableState<Any?>,
                            resolverOrLauncher as androidx.compose.runtime.MutableState<Any?>,
                            action as FriendUser,
                            apiOrOwner as MainApi,
                        )
                        composer.g0(refresh)
                        remembered = refresh
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    s1.t3_2.h(
                        onClick, null, enabled, null, null, null,
                        ThemeTokens.footerStyle,
                        composer,
                        805306368,
                        506,
                    )
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // primaryState is the busy flag in this arm. Three conditions must all hold:
                    // not busy, a non-null Uri in secondaryState, and resultState text that is
                    // non-blank after trimming. For example, a picked Uri with text "  " stays
                    // disabled. resultState must hold a non-null String.
                    val busyState = primaryState
                    val enabled = !VideoScreensKt.readFlag(busyState) && (secondaryState.value as Uri?) != null &&
                        (resultState.value as String).trim().length > 0
                    composer.W(-1224400529)
                    // The keys are the resolver, the scope, the api and the pick callback, with
                    // the callback compared by composer.g. This VideoPickEffect call passes the
                    // resolver and callback first, unlike the call in branch 0.
                    val invalid = composer.i(resolverOrLauncher as ContentResolver) or
                        composer.i(scopeOrLauncher as kotlinx.coroutines.CoroutineScope) or composer.i(apiOrOwner as MainApi) or
                        composer.g(action as () -> Unit)
                    var remembered = composer.L()
                    if (invalid || remembered === v1.k_2.a) {
                        val effect = VideoPickEffect(
                            resolverOrLauncher as ContentResolver,
                            action as () -> Unit,
                            scopeOrLauncher as kotlinx.coroutines.CoroutineScope,
                            secondaryState,
                            stateOrContext as androidx.compose.runtime.MutableState<Any?>,
                            primaryState,
                            resultState,
                            stateOrCallback as androidx.compose.runtime.MutableState<Any?>,
                            stateOrAction as androidx.compose.runtime.MutableState<Any?>,
                            apiOrOwner as MainApi,
                        )
                        composer.g0(effect)
                        remembered = effect
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The label comes from ButtonLabels over the same busy state that feeds the
                    // enabled check.
                    s1.t3_2.h(
                        onClick, null, enabled, null, null, null,
                        d2.m_2.d(1238210021, ButtonLabels(busyState, 5), composer),
                        composer,
                        805306368,
                        506,
                    )
                }
            }
        }
    }
}
