/*
 * One Function3 class serves three composable bodies, chosen by the mode that each constructor
 * sets, and the same fields carry different meanings in each mode. Mode 0 draws a button whose
 * click runs a remembered ChatRefreshLambda built from the post and five state holders. Mode 1
 * draws two menu items: the first runs a MenuActionClick keyed on the relationship, the second a
 * CommentStateLambda that is remembered once. Mode 2 draws a padded button running a
 * CommentButtonClick with a nullable Int payload. Each branch rebuilds its click handler only when
 * its keys change or the slot is empty.
 */
package app.group

import androidx.compose.foundation.layout.FillElement
import feed.CommentButtonClick
import feed.MenuComposables
import app.chat.ChatRefreshLambda
import app.chat.GroupActionButtons
import app.chat.GroupDialogContent
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import lorvenix.core.PublicProfileRelationship
import app.profile2.UserProfileKt
import s1.t3_2
import widgets.StateContentLambda

/** 评论区的按钮与菜单内容，按 mode 区分三种用法。 */
class CommentSectionLambda : kotlin.jvm.functions.Function3 {
    /**
     * Set to 0, 1 or 2 by the three constructors. Any value other than 0 or 1 falls into the last
     * branch of e.
     */
    val mode: Int
    val scope: kotlinx.coroutines.CoroutineScope
    val api: MainApi
    val index: Int
    /**
     * Holds a GroupSpacePost in mode 0, a PublicProfileRelationship in mode 1 and an Int? in mode
     * 2; each branch casts it back to that type, so a mismatch throws ClassCastException.
     */
    val payload: Any?
    val selectedIndex: androidx.compose.runtime.MutableState
    /**
     * Receives totalCount in modes 0 and 2 and totalTextHeight in mode 1.
     */
    val topIndexState: androidx.compose.runtime.MutableState
    val expandState: androidx.compose.runtime.MutableState
    val replyTo: androidx.compose.runtime.MutableState
    val retryKey: androidx.compose.runtime.MutableState

    /**
     * Argument names do not match field names here. hasNextName goes to selectedIndex, isBottomRow
     * to expandState, modal to replyTo, loading to retryKey and totalCount to topIndexState;
     * ChatRefreshLambda later receives the fields in that order.
     */
    constructor(
        index: Int,
        scope: kotlinx.coroutines.CoroutineScope,
        hasNextName: androidx.compose.runtime.MutableState,
        isBottomRow: androidx.compose.runtime.MutableState,
        modal: androidx.compose.runtime.MutableState,
        loading: androidx.compose.runtime.MutableState,
        totalCount: androidx.compose.runtime.MutableIntState,
        post: GroupSpacePost,
        api: MainApi,
    ) {
        mode = 0
        this.scope = scope
        this.api = api
        this.index = index
        payload = post
        selectedIndex = hasNextName
        topIndexState = totalCount
        expandState = isBottomRow
        replyTo = modal
        retryKey = loading
    }

    /**
     * threadState is the MainApi stored in api. replyTarget, highlightIndex, showSheet, overflow
     * and totalTextHeight go to selectedIndex, expandState, replyTo, retryKey and topIndexState.
     */
    constructor(
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        relationship: PublicProfileRelationship,
        threadState: MainApi,
        index: Int,
        replyTarget: androidx.compose.runtime.MutableState,
        highlightIndex: androidx.compose.runtime.MutableState,
        showSheet: androidx.compose.runtime.MutableState,
        overflow: androidx.compose.runtime.MutableState,
        totalTextHeight: androidx.compose.runtime.MutableState,
    ) {
        mode = 1
        this.scope = coroutineScope
        payload = relationship
        this.api = threadState
        this.index = index
        selectedIndex = replyTarget
        expandState = highlightIndex
        replyTo = showSheet
        retryKey = overflow
        topIndexState = totalTextHeight
    }

    /**
     * value may be null and is kept as payload as is; loading goes to replyTo, best to retryKey
     * and totalCount to topIndexState.
     */
    constructor(
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        value: Int?,
        index: Int,
        hasNextName: androidx.compose.runtime.MutableState,
        isBottomRow: androidx.compose.runtime.MutableState,
        api: MainApi,
        loading: androidx.compose.runtime.MutableState,
        best: androidx.compose.runtime.MutableState,
        totalCount: androidx.compose.runtime.MutableState,
    ) {
        mode = 2
        this.scope = coroutineScope
        payload = value
        this.index = index
        selectedIndex = hasNextName
        this.api = api
        expandState = isBottomRow
        replyTo = loading
        retryKey = best
        topIndexState = totalCount
    }

    /**
     * Dispatches on mode. Every branch returns Unit, including the branch that skips.
     */
    override fun e(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // receiver is never read in any branch.
        when (mode) {
            0 -> {
                val post = payload as GroupSpacePost
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // Each branch uses the same skip test: when (changed and 0x11) equals 16 and
                // composer.B() returns true, only composer.R() is called.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val state = selectedIndex
                    // The button is enabled while selectedIndex holds false; the value is cast to
                    // Boolean, so any other type throws here.
                    val enabled = !(state.value as Boolean)
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    composer.W(-1224400529)
                    // scope, api and post are keyed through composer.i and index through
                    // composer.e. The state holders are not keys, so the handler keeps the holders
                    // it was built with.
                    val invalid = composer.i(scope) or composer.i(api) or composer.e(index) or composer.i(post)
                    // Only mode 0 passes a androidx.compose.runtime.MutableIntState here, which is why this cast holds in this
                    // branch alone.
                    val totalCount = topIndexState as androidx.compose.runtime.MutableIntState
                    var remembered = composer.L()
                    if (invalid || remembered == v1.k_2.a) {
                        val click = ChatRefreshLambda(index, scope, selectedIndex, expandState, replyTo, retryKey, totalCount, post, api)
                        composer.g0(click)
                        remembered = click
                    }
                    val onClick = remembered as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // The button content is built from GroupActionButtons over the same
                    // selectedIndex state that controls enabled.
                    t3_2.g(onClick, fill, enabled, null, null, null, null, d2.m_2.d(69267464, GroupActionButtons(state, 27), composer), composer,
                        805306416, 504)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val relationship = payload as PublicProfileRelationship
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The first item's label is built from relationship, while the second uses the
                    // fixed MenuComposables.menuItemLabel.
                    val text = d2.m_2.d(745113691, GroupDialogContent(5, relationship), composer)
                    composer.W(-1224400529)
                    // relationship is compared through composer.g, while scope and api go through
                    // composer.i and index through composer.e.
                    val invalid = composer.i(scope) or composer.g(relationship) or composer.i(api) or composer.e(index)
                    val target = payload as PublicProfileRelationship
                    var remembered = composer.L()
                    val state = selectedIndex
                    val emptyMarker = v1.k_2.a
                    if (invalid || remembered == emptyMarker) {
                        val click = MenuActionClick(scope, state, expandState, target, api, index, replyTo, retryKey)
                        composer.g0(click)
                        remembered = click
                    }
                    val onClick = remembered as kotlin.jvm.functions.Function0
                    composer.p(false)
                    val flag = expandState
                    // Both items are enabled only while expandState is false. The first reads it
                    // through UserProfileKt.stateValue; the second casts flag.value to Boolean.
                    s1.l_2.b(text, onClick, null, !UserProfileKt.stateValue(flag), null, null, composer, 6, 476)
                    val secondText = MenuComposables.menuItemLabel
                    composer.W(-1633490746)
                    var rememberedDismiss = composer.L()
                    // This handler has no keys, so it is built once per slot and keeps the first
                    // selectedIndex and topIndexState holders, even if later recompositions supply
                    // new ones.
                    if (rememberedDismiss == emptyMarker) {
                        rememberedDismiss = CommentStateLambda(state, topIndexState, 20)
                        composer.g0(rememberedDismiss)
                    }
                    val onSecondClick = rememberedDismiss as kotlin.jvm.functions.Function0
                    composer.p(false)
                    s1.l_2.b(secondText, onSecondClick, null, !(flag.value as Boolean), null, null, composer, 54, 476)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // In this mode enabled follows expandState, not selectedIndex as in mode 0.
                    val state = expandState
                    val enabled = !(state.value as Boolean)
                    // The button fills its space through c_2.a and adds a padding value of 16 via
                    // a_2.j.
                    val padded = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.a,
                        16)
                    composer.W(-1224400529)
                    // Here the Int? payload and selectedIndex are keys through composer.g, so a
                    // change in the number rebuilds the handler. replyTo, retryKey, expandState
                    // and topIndexState are not keys.
                    val invalid = composer.i(scope) or composer.g(payload as Int?) or composer.e(index) or composer.g(selectedIndex) or composer.i(api)
                    val value = payload as Int?
                    var remembered = composer.L()
                    if (invalid || remembered == v1.k_2.a) {
                        // CommentButtonClick takes replyTo first and topIndexState last, an order
                        // that differs from the field order in the mode-2 constructor.
                        val click = CommentButtonClick(replyTo, scope, value, index, retryKey, state, api, selectedIndex, topIndexState)
                        composer.g0(click)
                        remembered = click
                    }
                    val onClick = remembered as kotlin.jvm.functions.Function0
                    composer.p(false)
                    t3_2.g(onClick, padded, enabled, null, null, null, null, d2.m_2.d(-312748883, StateContentLambda(state, 22), composer), composer,
                        805306416, 504)
                }
                return Unit
            }
        }
    }
}
