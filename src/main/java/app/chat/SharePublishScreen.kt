/*
 * Packs seven composable bodies into one Function2 object. Each constructor fixes mode and fills
 * the same eight untyped fields, and i(composer, changed) switches on mode and casts those fields
 * back to the types that branch expects. Branches 0, 1, 2, 4 and the else branch each build a
 * click action (PublishAction or SubmitAction) from the stored scope, api and states, reuse it
 * until a tracked input changes, and pass it to s1.t3_2.h. Branches 3 and 5 emit a scrolling
 * column whose inputs read and write the MutableState fields, followed by a picker call, a row of
 * visibility options and an error line. Because mode is a val, an instance never switches to
 * another branch.
 */
package app.chat

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.compose.foundation.layout.FillElement

import app.common.SelectOptionAction
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.SessionManager
import lorvenix.core.VideoItem
import app.data.VisibilityOption
import app.data.VisibilityOptions
import app.feed.FeedComposables
import app.feed.SelectVisibilityAction
import app.feed.VisibilityOptionLabel
import app.input.TextStateSetter
import app.profile2.ComposeUpdater
import app.runtime.MediaPreviews
import app.profile2.ProtoStrings
import app.runtime.PublishHelpers
import app.runtime.RuntimeHelpers
import app.runtime.StateReaders
import app.share.StateButtonContent
import app.profile2.VideoScreensKt

/**
 * Every field is a val assigned exactly once by one of the six constructors, so the roles
 * described in the field comments are fixed for the life of the instance, and i must cast each
 * field to the type its constructor put there.
 */
class SharePublishScreen : kotlin.jvm.functions.Function2 {
    // Selects which composable body this instance runs.
    @JvmField
    val mode: Int
    /**
     * Field roles change with mode. sessionState is a kotlinx.coroutines.CoroutineScope scope in modes 0, 1, 2, 4 and 6, but
     * a d.m_2 navigator in modes 3 and 5. scopeState is a MainApi, except in mode 3, where it
     * holds the options String, and in mode 5, where it holds a ContentResolver.
     */
    @JvmField
    val sessionState: Any?
    @JvmField
    val scopeState: Any?
    @JvmField
    val groupState: androidx.compose.runtime.MutableState
    /**
     * visibilityState is the busy state in mode 0, the title text in mode 3 and the state handed
     * to PickerButtonContent in mode 5; in the other modes it is only forwarded to the action
     * object. groupState, declared above, is the content text in mode 3, the busy state in mode 4,
     * the loading state in mode 5 and the submitting state in mode 6.
     */
    @JvmField
    val visibilityState: androidx.compose.runtime.MutableState
    /**
     * auxiliaryState is read directly as a Boolean busy flag in modes 2 and 3, so it must then
     * hold a non-null Boolean or the cast fails; in mode 5 it holds the title text.
     */
    @JvmField
    val auxiliaryState: androidx.compose.runtime.MutableState
    /**
     * contextHolder is a Context only in mode 4 and a androidx.compose.runtime.MutableState in every other mode. callbackHolder
     * is the onFinished kotlin.jvm.functions.Function0 in modes 0 and 4, the VideoItem in mode 6, and a androidx.compose.runtime.MutableState in the
     * rest. primaryState is the SessionManager in mode 4, a androidx.compose.runtime.MutableIntState counter in modes 0 and 6, the
     * target in modes 1 and 2, and the selected-option state in modes 3 and 5.
     */
    @JvmField
    val contextHolder: Any?
    @JvmField
    val primaryState: Any?
    @JvmField
    val callbackHolder: Any?

    constructor(context: Context, onFinished: kotlin.jvm.functions.Function0, scope: kotlinx.coroutines.CoroutineScope, firstState: androidx.compose.runtime.MutableState, secondState: androidx.compose.runtime.MutableState, thirdState: androidx.compose.runtime.MutableState, session: SessionManager, api: MainApi) {
        // Mode 4 is the only layout that stores a Context. Branch 4 casts contextHolder back to
        // Context, passes it as the first PublishAction argument, and uses groupState, not
        // visibilityState, as its busy state.
        mode = 4
        primaryState = session
        sessionState = scope
        scopeState = api
        contextHolder = context
        callbackHolder = onFinished
        groupState = firstState
        visibilityState = secondState
        auxiliaryState = thirdState
    }

    /**
     * Returns Unit from every branch. A field whose runtime type does not match the cast of the
     * selected branch throws at that cast, so a constructor and its branch must agree on where
     * each value goes.
     */
    override fun i(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changedFlags = (changedArg as Number).toInt()
                val counter = primaryState as androidx.compose.runtime.MutableIntState
                // Only the low two bits of changedArg are tested. With changedArg 6, 6 and 3 is 2,
                // so composer.B() decides whether composer.R() runs instead of the body. With
                // changedArg 7 the bits are 3, and the body always runs.
                if ((changedFlags and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val busyState = visibilityState
                    // Enabled only when PublishStates.isBusy(visibilityState) is false and
                    // counter.f() is above zero. With f() at 0 the action is still built, but it
                    // is passed with enabled false; with f() at 2 and not busy it is passed with
                    // true.
                    val enabled = !PublishStates.isBusy(busyState) && counter.f() > 0
                    // Each composer.W call in this method is closed by a later composer.p(false)
                    // before the next sibling call, and the structure branches below also pair
                    // each composer.Z with composer.p(true). Keep these pairs intact when adding
                    // or removing calls.
                    composer.W(-1224400529)
                    // The checks are combined with the Boolean infix or, which does not
                    // short-circuit, so every composer.i and composer.g call runs on each pass.
                    // Switching to || would stop after the first true result and change how many
                    // calls reach composer.
                    val scopeChanged = composer.i(sessionState as kotlinx.coroutines.CoroutineScope) or composer.i(scopeState as MainApi)
                    val counterChanged = composer.g(counter) or scopeChanged
                    val firstState = groupState
                    val inputsChanged = counterChanged or composer.g(firstState) or composer.g(callbackHolder as kotlin.jvm.functions.Function0)
                    val scope = sessionState as kotlinx.coroutines.CoroutineScope
                    val api = scopeState as MainApi
                    val onFinished = callbackHolder as kotlin.jvm.functions.Function0
                    val extraState = contextHolder as androidx.compose.runtime.MutableState
                    var action = composer.L()
                    // A new action is built only when a tracked input changed or when composer.L()
                    // returns the v1.k_2.a marker. Otherwise the object returned by composer.L()
                    // is cast to Function0 and used as the handler.
                    if (inputsChanged || action === v1.k_2.a) {
                        // PublishAction is called with four different argument lists in this file
                        // (modes 0, 2, 4 and 6). Several of the arguments share the type androidx.compose.runtime.MutableState,
                        // so swapping two of them still compiles but hands each state to the wrong
                        // slot.
                        val publishAction = PublishAction(onFinished, scope, visibilityState, firstState, auxiliaryState, extraState, counter, api)
                        // The freshly built action goes to composer.g0 before it is used, so a
                        // later pass where no input changed gets this same object back from
                        // composer.L().
                        composer.g0(publishAction)
                        action = publishAction
                    }
                    val onClick = action as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // d2.m_2.d wraps ItemRenderer(busyState, 2) under its own integer key, and the
                    // content then reads the same busy state that disables the call through the
                    // enabled argument.
                    s1.t3_2.h(onClick, null, enabled, null, null, null, d2.m_2.d(-352947784, ItemRenderer(busyState, 2), composer), composer, 805306368, 506)
                }
                return Unit
            }
            1 -> {
                // primaryState holds the target from the variant constructor, so this branch
                // requires that constructor to have been called with variant 1 and a Conversation.
                val conversation = primaryState as Conversation
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    composer.W(-1224400529)
                    // Only scope, api, conversation, groupState and visibilityState feed the
                    // rebuild check. A new auxiliaryState, contextHolder or callbackHolder on its
                    // own does not produce a new SubmitAction.
                    val inputsChanged = composer.i(sessionState as kotlinx.coroutines.CoroutineScope) or composer.i(scopeState as MainApi) or composer.g(conversation) or composer.g(groupState)
                    val secondState = visibilityState
                    val anyChanged = inputsChanged or composer.g(secondState)
                    val scope = sessionState as kotlinx.coroutines.CoroutineScope
                    val api = scopeState as MainApi
                    val thirdState = contextHolder as androidx.compose.runtime.MutableState
                    val fourthState = callbackHolder as androidx.compose.runtime.MutableState
                    var action = composer.L()
                    if (anyChanged || action === v1.k_2.a) {
                        // SubmitAction receives groupState and auxiliaryState before thirdState,
                        // secondState and fourthState, which is not the field order. Several of
                        // these slots share the MutableState type, so a swapped pair still
                        // compiles.
                        action = SubmitAction(scope, api, conversation, groupState, auxiliaryState, thirdState, secondState, fourthState)
                        composer.g0(action)
                    }
                    val onClick = action as kotlin.jvm.functions.Function0
                    composer.p(false)
                    s1.t3_2.h(onClick, null, false, null, null, null, PublishComposables.submitButtonContent, composer, 805306368, 510)
                }
                return Unit
            }
            2 -> {
                // Reached through the variant constructor with variant 2; primaryState must then
                // hold a Moment.
                val moment = primaryState as Moment
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val busyState = auxiliaryState
                    // Reads the busy flag straight from auxiliaryState instead of through a
                    // helper, so its value must be a non-null Boolean. With true the action is
                    // still built, but it is passed with enabled false.
                    val enabled = !(busyState.value as Boolean)
                    composer.W(-1224400529)
                    val inputsChanged = composer.i(sessionState as kotlinx.coroutines.CoroutineScope) or composer.i(scopeState as MainApi) or composer.i(moment) or composer.g(groupState)
                    val secondState = visibilityState
                    val anyChanged = inputsChanged or composer.g(secondState)
                    val scope = sessionState as kotlinx.coroutines.CoroutineScope
                    val api = scopeState as MainApi
                    val thirdState = contextHolder as androidx.compose.runtime.MutableState
                    val fourthState = callbackHolder as androidx.compose.runtime.MutableState
                    var action = composer.L()
                    if (anyChanged || action === v1.k_2.a) {
                        // auxiliaryState is both the source of the enabled flag here and the
                        // second PublishAction argument, so the action and the enabled check
                        // operate on one state.
                        val publishAction = PublishAction(scope, auxiliaryState, api, moment, groupState, thirdState, secondState, fourthState)
                        composer.g0(publishAction)
                        action = publishAction
                    }
                    val onClick = action as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // ItemRenderer receives the same auxiliaryState as the enabled check, with
                    // variant 10.
                    s1.t3_2.h(onClick, null, enabled, null, null, null, d2.m_2.d(1221679132, ItemRenderer(busyState, 10), composer), composer, 805306368, 506)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changedFlags = (changedArg as Number).toInt()
                // The same alignment value is shared by the media row and the options row further
                // down.
                val rowAlignment = h2.c_2.Y
                if ((changedFlags and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The outer column passes true to ProtoStrings.scrollModifier, and both inner
                    // rows pass false; each call gets its own scroll state from
                    // ProtoStrings.rememberScrollState.
                    val scrollModifier = ProtoStrings.scrollModifier(fill, ProtoStrings.rememberScrollState(composer), true)
                    val arrangement = c1.i.g(10)
                    val navigator = sessionState as d.m_2
                    val mediaState = contextHolder as androidx.compose.runtime.MutableState
                    // The options text stays raw in the field and is split by
                    // PublishHelpers.parseOptions on every pass through this branch, not once at
                    // construction.
                    val options = scopeState as String
                    val selectedState = primaryState as androidx.compose.runtime.MutableState
                    val errorState: androidx.compose.runtime.State = callbackHolder as androidx.compose.runtime.MutableState
                    val columnPolicy = c1.t_2.a(arrangement, h2.c_2.b0, composer, 6)
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(scrollModifier, composer)
                    val nodeFactory = g3.j_2.b
                    // Each layout node is emitted the same way: composer.Z, then composer.l with
                    // the node factory when composer.O is true or composer.j0 otherwise, then
                    // v1.b_2.A for the policy and locals, an optional key-hash update, and finally
                    // v1.b_2.A for the modifier. The media row and the options row repeat this
                    // sequence.
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g3.j_2.f
                    v1.b_2.A(setPolicy, columnPolicy, composer)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    // The key-hash setter runs when composer.O is true, or when the value from
                    // composer.L() differs from compoundKey. Otherwise it is skipped.
                    if (composer.O || composer.L() != compoundKey) {
                        ComposeUpdater.setCompositeKeyHash(compoundKey, composer, compoundKey, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, materialized, composer)
                    val contentState = groupState
                    val content = contentState.value as String?
                    val busyState = auxiliaryState
                    // The content input checks busy state through PublishHelpers.isBusy, while the
                    // pick call, the title input and the option items cast auxiliaryState.value to
                    // Boolean directly. All four rely on the same state.
                    val enabled = !PublishHelpers.isBusy(busyState)
                    composer.W(5004770)
                    val contentChanged = composer.g(contentState)
                    var contentSetter = composer.L()
                    val emptyMarker = v1.k_2.a
                    // The content setter is rebuilt only when contentState itself changes or the
                    // marker comes back, so edits to the text reuse the same
                    // ComposeLambda(contentState, 15).
                    if (contentChanged || contentSetter === emptyMarker) {
                        contentSetter = ComposeLambda(contentState, 15)
                        composer.g0(contentSetter)
                    }
                    val onContentChange = contentSetter as kotlin.jvm.functions.Function1
                    composer.p(false)
                    // s1.d3_2.a receives the current content, which may be null because of the
                    // String? cast, together with the cached setter, the fill modifier, the
                    // enabled flag and FeedComposables.contentFieldLabel.
                    s1.d3_2.a(content, onContentChange, fill, enabled, null, FeedComposables.contentFieldLabel, null, null, null, null, null, false, 7, 4, null, null, composer, 1573248, 905969664, 7602096)
                    val pickEnabled = !(busyState.value as Boolean)
                    composer.W(5004770)
                    val navigatorChanged = composer.i(navigator)
                    var pickAction = composer.L()
                    if (navigatorChanged || pickAction === emptyMarker) {
                        // The pick action depends only on navigator. Variant 3 of
                        // MimeTypeRequestAction is used here and variant 9 in mode 5.
                        pickAction = MimeTypeRequestAction(navigator, 3)
                        composer.g0(pickAction)
                    }
                    val onPick = pickAction as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // The pick content is ItemRenderer over mediaState, so what it shows follows
                    // the current media list.
                    s1.t3_2.g(onPick, null, pickEnabled, null, null, null, null, d2.m_2.d(1541261766, ItemRenderer(mediaState, 12), composer), composer, 805306368, 506)
                    composer.W(199577357)
                    // mediaState.value must be a non-null List. The composer.W(199577357) group
                    // opens whether or not the list is empty; only the row inside it is skipped
                    // when the list has no items.
                    val empty = (mediaState.value as List<*>).isEmpty()
                    val baseModifier = h2.o_2.b
                    if (!empty) {
                        // Horizontally scrolling row of media waiting to be published.
                        val rowModifier = ProtoStrings.scrollModifier(baseModifier, ProtoStrings.rememberScrollState(composer), false)
                        val rowPolicy = c1.j1_2.a(c1.i.g(6), rowAlignment, composer, 6)
                        val rowKey = composer.P
                        val rowLocals = composer.m()
                        val rowMaterialized = h2.a_2.c(rowModifier, composer)
                        composer.Z()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v1.b_2.A(setPolicy, rowPolicy, composer)
                        v1.b_2.A(setLocals, rowLocals, composer)
                        if (composer.O || composer.L() != rowKey) {
                            ComposeUpdater.setCompositeKeyHash(rowKey, composer, rowKey, setKeyHash)
                        }
                        v1.b_2.A(setModifier, rowMaterialized, composer)
                        composer.W(1754968764)
                        val iterator = (mediaState.value as List<*>).iterator()
                        // Each list element is cast to Uri? and passed to MediaPreviews.Thumbnail
                        // with size 72 applied to the base modifier. A null element passes the
                        // cast, but an element of any other type throws.
                        while (iterator.hasNext()) {
                            MediaPreviews.Thumbnail(iterator.next() as Uri?, "\u5f85\u53d1\u5e03\u5a92\u4f53",
                                    androidx.compose.foundation.layout.c_2.k(baseModifier, 72), composer, 432)
                        }
                        composer.p(false)
                        // composer.p(false) closes the loop group and composer.p(true) closes the
                        // media row node opened by composer.Z above.
                        composer.p(true)
                    }
                    composer.p(false)
                    val titleState = visibilityState
                    val title = titleState.value as String?
                    val titleEnabled = !(busyState.value as Boolean)
                    val titleFill: FillElement = androidx.compose.foundation.layout.c_2.a
                    composer.W(5004770)
                    val titleChanged = composer.g(titleState)
                    var titleSetter = composer.L()
                    if (titleChanged || titleSetter === emptyMarker) {
                        // The title setter follows the same rule as the content setter: it is
                        // rebuilt only when titleState changes or the marker is returned.
                        titleSetter = ComposeLambda(titleState, 16)
                        composer.g0(titleSetter)
                    }
                    val onTitleChange = titleSetter as kotlin.jvm.functions.Function1
                    composer.p(false)
                    s1.d3_2.a(title, onTitleChange, titleFill, titleEnabled, null, FeedComposables.titleFieldLabel, null, null, null, null, null, true, 0, 0, null,
                            null, composer, 1573248, 12582912, 8257456)
                    s1.h5_2.b("\u8c01\u53ef\u4ee5\u770b", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(s1.l5_2.a) as s1.k5_2).m, composer, 6, 0, 65534)
                    val optionsModifier = ProtoStrings.scrollModifier(baseModifier, ProtoStrings.rememberScrollState(composer), false)
                    val optionsPolicy = c1.j1_2.a(c1.i.g(6), rowAlignment, composer, 6)
                    val optionsKey = composer.P
                    val optionsLocals = composer.m()
                    val optionsMaterialized = h2.a_2.c(optionsModifier, composer)
                    val optionsFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(optionsFactory)
                    } else {
                        composer.j0()
                    }
                    // These calls read g3.j_2.f, e, g and d directly. They are the same fields
                    // cached earlier as setPolicy, setLocals, setKeyHash and setModifier, so both
                    // forms apply the same setters.
                    v1.b_2.A(g3.j_2.f, optionsPolicy, composer)
                    v1.b_2.A(g3.j_2.e, optionsLocals, composer)
                    val optionsKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != optionsKey) {
                        ComposeUpdater.setCompositeKeyHash(optionsKey, composer, optionsKey, optionsKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, optionsMaterialized, composer)
                    composer.W(-275725857)
                    // The parsed result is cast to List<String>, and each option gets its own
                    // composer.W(-1633490746) group inside the loop, closed before s1.s0_2.c is
                    // called.
                    for (option in PublishHelpers.parseOptions(options) as List<String>) {
                        // Selection is plain string equality. When selectedState holds null, no
                        // option is selected because each option is a non-null String.
                        val selected = (selectedState.value as String?) == option
                        composer.W(-1633490746)
                        // A new SelectOptionAction(option, selectedState, 3) is built when either
                        // the selected state or the option string differs from the previous pass.
                        val optionChanged = composer.g(selectedState) or composer.g(option)
                        var selectAction = composer.L()
                        if (optionChanged || selectAction === emptyMarker) {
                            selectAction = SelectOptionAction(option, selectedState, 3)
                            composer.g0(selectAction)
                        }
                        val onSelect = selectAction as kotlin.jvm.functions.Function0
                        composer.p(false)
                        // Each option item is enabled only while auxiliaryState holds false, and
                        // its label is OptionLabel(option, 7) wrapped by d2.m_2.d.
                        s1.s0_2.c(selected, onSelect, d2.m_2.d(1941156405, OptionLabel(option, 7), composer), null,
                                !(busyState.value as Boolean), null, null, null, null, composer, 384, 4072)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.W(199605869)
                    // The extra hint appears only when the selected value equals "group" exactly;
                    // the comparison is case-sensitive, so any other spelling shows nothing.
                    if ((selectedState.value as String?) == "group") {
                        val hintStyle = (composer.k(s1.l5_2.a) as s1.k5_2).l
                        s1.h5_2.b("\u4e0e\u4f60\u5904\u4e8e\u5171\u540c\u7fa4\u7ec4\u7684\u6210\u5458\u53ef\u89c1\uff0c\u4e0d\u4f1a\u516c\u5f00\u7ed9\u6240\u6709\u7528\u6237\u3002",
                                null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0,
                                65530)
                    }
                    composer.p(false)
                    val error = errorState.value as String?
                    composer.W(199611437)
                    // The error text is drawn only when errorState holds a non-null String. The
                    // composer.W(199611437) group is still opened and closed when there is no
                    // error.
                    if (error != null) {
                        s1.h5_2.b(error, null, (composer.k(s1.v0_2.a) as s1.t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 131066)
                    }
                    composer.p(false)
                    // This composer.p(true) closes the outer column node opened at the start of
                    // the branch.
                    composer.p(true)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val busyState = groupState
                    // Mode 4 takes its busy state from groupState through RuntimeHelpers.isBusy,
                    // whereas mode 0 reads visibilityState through PublishStates.isBusy.
                    val enabled = !RuntimeHelpers.isBusy(busyState)
                    composer.W(-1224400529)
                    // All five inputs of this branch are tracked: session, scope, api and context
                    // go through composer.i and onFinished through composer.g. A change to any of
                    // them produces a new PublishAction.
                    val inputsChanged = composer.i(primaryState as SessionManager) or composer.i(sessionState as kotlinx.coroutines.CoroutineScope) or composer.i(scopeState as MainApi) or composer.i(contextHolder as Context) or composer.g(callbackHolder as kotlin.jvm.functions.Function0)
                    val session = primaryState as SessionManager
                    val scope = sessionState as kotlinx.coroutines.CoroutineScope
                    val api = scopeState as MainApi
                    val onFinished = callbackHolder as kotlin.jvm.functions.Function0
                    val context = contextHolder as Context
                    var action = composer.L()
                    if (inputsChanged || action === v1.k_2.a) {
                        // The argument order here is context, onFinished, scope, the three states,
                        // session, then api. It differs from every other PublishAction call in
                        // this class.
                        val publishAction = PublishAction(context, onFinished, scope, groupState, visibilityState, auxiliaryState, session, api)
                        composer.g0(publishAction)
                        action = publishAction
                    }
                    val onClick = action as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // The content is StateButtonContent(busyState, 1), so it follows the same
                    // state that sets enabled.
                    s1.t3_2.h(onClick, null, enabled, null, null, null, d2.m_2.d(-530386693, StateButtonContent(busyState, 1), composer), composer, 805306368, 506)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val scrollModifier = ProtoStrings.scrollModifier(fill, ProtoStrings.rememberScrollState(composer), true)
                    val arrangement = c1.i.g(10)
                    // In mode 5 sessionState is the navigator and scopeState the ContentResolver,
                    // so the coroutine scope and api used by the button branches are absent here.
                    val navigator = sessionState as d.m_2
                    val resolver = scopeState as ContentResolver
                    val descriptionState = contextHolder as androidx.compose.runtime.MutableState
                    val selectedState = primaryState as androidx.compose.runtime.MutableState
                    val errorState: androidx.compose.runtime.State = callbackHolder as androidx.compose.runtime.MutableState
                    val columnPolicy = c1.t_2.a(arrangement, h2.c_2.b0, composer, 6)
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(scrollModifier, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g3.j_2.f
                    v1.b_2.A(setPolicy, columnPolicy, composer)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != compoundKey) {
                        ComposeUpdater.setCompositeKeyHash(compoundKey, composer, compoundKey, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, materialized, composer)
                    // The pick call is enabled unless StateReaders.isLoading(groupState) reports
                    // loading.
                    val enabled = !StateReaders.isLoading(groupState)
                    composer.W(5004770)
                    val navigatorChanged = composer.i(navigator)
                    var pickAction = composer.L()
                    val emptyMarker = v1.k_2.a
                    if (navigatorChanged || pickAction === emptyMarker) {
                        pickAction = MimeTypeRequestAction(navigator, 9)
                        composer.g0(pickAction)
                    }
                    val onPick = pickAction as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // PickerButtonContent gets variant 10, visibilityState and the resolver, and
                    // this call passes fill as its second argument where mode 3 passes null.
                    s1.t3_2.g(onPick, fill, enabled, null, null, null, null, d2.m_2.d(784063573, PickerButtonContent(10, visibilityState, resolver), composer),
                            composer, 805306416, 504)
                    val titleState = auxiliaryState
                    val title = titleState.value as String?
                    composer.W(5004770)
                    var titleSetter = composer.L()
                    // The title setter is created only when composer.L() returns the marker, with
                    // no input check. It stays bound to the titleState it was first created with.
                    if (titleSetter === emptyMarker) {
                        titleSetter = TextStateSetter(titleState, 14)
                        composer.g0(titleSetter)
                    }
                    val onTitleChange = titleSetter as kotlin.jvm.functions.Function1
                    composer.p(false)
                    s1.d3_2.a(title, onTitleChange, fill, false, null, VideoScreensKt.titleFieldLabel, null, null, null, null, null, true, 0, 0, null,
                            null, composer, 1573296, 12582912, 8257464)
                    val description = descriptionState.value as String?
                    composer.W(5004770)
                    var descriptionSetter = composer.L()
                    if (descriptionSetter === emptyMarker) {
                        // The description setter follows the same rule, using TextStateSetter
                        // variant 15 against variant 14 for the title.
                        descriptionSetter = TextStateSetter(descriptionState, 15)
                        composer.g0(descriptionSetter)
                    }
                    val onDescriptionChange = descriptionSetter as kotlin.jvm.functions.Function1
                    composer.p(false)
                    s1.d3_2.a(description, onDescriptionChange, fill, false, null, VideoScreensKt.descriptionFieldLabel, null, null, null, null, null, false, 5, 2,
                            null, null, composer, 1573296, 905969664, 7602104)
                    s1.h5_2.b("\u8c01\u53ef\u4ee5\u770b", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(s1.l5_2.a) as s1.k5_2).m, composer, 6, 0, 65534)
                    val optionsScroll = ProtoStrings.rememberScrollState(composer)
                    val optionsModifier = ProtoStrings.scrollModifier(h2.o_2.b, optionsScroll, false)
                    // The options row uses spacing 5 and the same h2.c_2.Y alignment that mode 3
                    // keeps in rowAlignment.
                    val optionsPolicy = c1.j1_2.a(c1.i.g(5), h2.c_2.Y, composer, 6)
                    val optionsKey = composer.P
                    val optionsLocals = composer.m()
                    val optionsMaterialized = h2.a_2.c(optionsModifier, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setPolicy, optionsPolicy, composer)
                    v1.b_2.A(setLocals, optionsLocals, composer)
                    if (composer.O || composer.L() != optionsKey) {
                        ComposeUpdater.setCompositeKeyHash(optionsKey, composer, optionsKey, setKeyHash)
                    }
                    v1.b_2.A(setModifier, optionsMaterialized, composer)
                    composer.W(-1131823961)
                    // The options come from the fixed VisibilityOptions.all list rather than a
                    // parsed string, and an option is selected when selectedState.value equals its
                    // key.
                    for (option in VisibilityOptions.all as List<VisibilityOption>) {
                        val selected = (selectedState.value as String?) == option.key
                        composer.W(-1633490746)
                        // Only the option object is tracked here. Unlike mode 3, a different
                        // selectedState alone does not rebuild SelectVisibilityAction.
                        val optionChanged = composer.g(option)
                        var selectAction = composer.L()
                        if (optionChanged || selectAction === emptyMarker) {
                            selectAction = SelectVisibilityAction(option, selectedState, 5)
                            composer.g0(selectAction)
                        }
                        val onSelect = selectAction as kotlin.jvm.functions.Function0
                        composer.p(false)
                        s1.s0_2.c(selected, onSelect, d2.m_2.d(775377562, VisibilityOptionLabel(option, 5), composer), null, false, null, null,
                                null, null, composer, 384, 4088)
                    }
                    composer.p(false)
                    composer.p(true)
                    // The error line follows the same rule as in mode 3: it is drawn only for a
                    // non-null String, inside a group that always opens and closes.
                    val error = errorState.value as String?
                    composer.W(-784426884)
                    if (error != null) {
                        s1.h5_2.b(error, null, (composer.k(s1.v0_2.a) as s1.t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 131066)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                // This branch runs for mode 6 and for any mode value not handled above.
                // callbackHolder must then be a VideoItem, and primaryState a androidx.compose.runtime.MutableIntState.
                val videoItem = callbackHolder as VideoItem
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The action is enabled unless StateReaders.isSubmitting(groupState) reports
                    // submitting.
                    val enabled = !StateReaders.isSubmitting(groupState)
                    composer.W(-1224400529)
                    // Only scope, api and videoItem are tracked. The states and the counter are
                    // captured when the action is built and are not compared on later passes.
                    val inputsChanged = composer.i(sessionState as kotlinx.coroutines.CoroutineScope) or composer.i(scopeState as MainApi) or composer.g(videoItem)
                    val scope = sessionState as kotlinx.coroutines.CoroutineScope
                    val api = scopeState as MainApi
                    val counter = primaryState as androidx.compose.runtime.MutableIntState
                    val extraState = contextHolder as androidx.compose.runtime.MutableState
                    var action = composer.L()
                    if (inputsChanged || action === v1.k_2.a) {
                        // The argument order here is scope, the three field states, extraState,
                        // counter, videoItem, then api.
                        val publishAction = PublishAction(scope, groupState, visibilityState, auxiliaryState, extraState, counter, videoItem, api)
                        composer.g0(publishAction)
                        action = publishAction
                    }
                    val onClick = action as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // VideoScreensKt.submitButtonContent is a fixed content value, so unlike modes
                    // 0, 2 and 4 the content receives no busy state.
                    s1.t3_2.h(onClick, null, enabled, null, null, null, VideoScreensKt.submitButtonContent, composer, 805306368, 506)
                }
                return Unit
            }
        }
    }

    /**
     * The parameter order does not match the field order. The resolver, passed fourth, goes to
     * scopeState, and the last three states go to auxiliaryState, contextHolder, primaryState and
     * callbackHolder in turn, with primaryState then used as the selected-option state.
     */
    constructor(navigator: d.m_2, firstState: androidx.compose.runtime.MutableState, secondState: androidx.compose.runtime.MutableState, resolver: ContentResolver, thirdState: androidx.compose.runtime.MutableState, fourthState: androidx.compose.runtime.MutableState, fifthState: androidx.compose.runtime.MutableState,
            sixthState: androidx.compose.runtime.MutableState) {
        mode = 5
        sessionState = navigator
        groupState = firstState
        visibilityState = secondState
        scopeState = resolver
        auxiliaryState = thirdState
        contextHolder = fourthState
        primaryState = fifthState
        callbackHolder = sixthState
    }

    /**
     * This constructor and the mode 6 constructor take the same kinds of states and a
     * MutableIntState. They differ in that this one starts with onFinished and the mode 6 one ends
     * with a VideoItem before the api.
     */
    constructor(onFinished: kotlin.jvm.functions.Function0, scope: kotlinx.coroutines.CoroutineScope, firstState: androidx.compose.runtime.MutableState, secondState: androidx.compose.runtime.MutableState, thirdState: androidx.compose.runtime.MutableState, fourthState: androidx.compose.runtime.MutableState, counter: androidx.compose.runtime.MutableIntState, api: MainApi) {
        // In mode 0 the counter goes into primaryState and fourthState into contextHolder. Branch
        // 0 reads them back as androidx.compose.runtime.MutableIntState and androidx.compose.runtime.MutableState.
        mode = 0
        sessionState = scope
        scopeState = api
        primaryState = counter
        groupState = firstState
        callbackHolder = onFinished
        visibilityState = secondState
        auxiliaryState = thirdState
        contextHolder = fourthState
    }

    /**
     * Sets mode 6, which branch i reaches through its else case. The VideoItem goes into
     * callbackHolder and the counter into primaryState.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, firstState: androidx.compose.runtime.MutableState, secondState: androidx.compose.runtime.MutableState, thirdState: androidx.compose.runtime.MutableState, fourthState: androidx.compose.runtime.MutableState, counter: androidx.compose.runtime.MutableIntState, videoItem: VideoItem, api: MainApi) {
        mode = 6
        sessionState = scope
        scopeState = api
        callbackHolder = videoItem
        groupState = firstState
        visibilityState = secondState
        auxiliaryState = thirdState
        primaryState = counter
        contextHolder = fourthState
    }

    /**
     * variant is stored as mode without a check. Branches 1 and 2 are the ones that read the
     * fields in this layout: with 1 the target must be a Conversation, and with 2 it must be a
     * Moment.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, api: MainApi, target: Any?, firstState: androidx.compose.runtime.MutableState, secondState: androidx.compose.runtime.MutableState, thirdState: androidx.compose.runtime.MutableState, fourthState: androidx.compose.runtime.MutableState, fifthState: androidx.compose.runtime.MutableState,
            variant: Int) {
        mode = variant
        sessionState = scope
        scopeState = api
        primaryState = target
        groupState = firstState
        visibilityState = secondState
        auxiliaryState = thirdState
        contextHolder = fourthState
        callbackHolder = fifthState
    }

    /**
     * The first state, passed before the navigator, becomes groupState and is used as the content
     * text in branch 3. options is kept as the raw String that branch 3 parses.
     */
    constructor(firstState: androidx.compose.runtime.MutableState, navigator: d.m_2, secondState: androidx.compose.runtime.MutableState, thirdState: androidx.compose.runtime.MutableState, fourthState: androidx.compose.runtime.MutableState, options: String, fifthState: androidx.compose.runtime.MutableState, sixthState: androidx.compose.runtime.MutableState) {
        mode = 3
        groupState = firstState
        sessionState = navigator
        visibilityState = secondState
        auxiliaryState = thirdState
        contextHolder = fourthState
        scopeState = options
        primaryState = fifthState
        callbackHolder = sixthState
    }
}
