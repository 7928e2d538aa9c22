/*
 * Supplies Compose content that callers invoke with a Composer and a changed-flags number; invoke
 * switches on kind into one of nine branches, and kind 7 goes to playbackErrorContent. Each
 * constructor fixes kind and packs its arguments into the same eight untyped fields, so every
 * branch casts those fields back to the types its own constructor stored. A branch run with
 * another constructor's layout throws ClassCastException at its first mismatched cast. Most
 * branches build a click action or handler object, keep it in the composer slot through composer.L
 * and composer.g0, and rebuild it only when a compared input reports a change or the slot still
 * holds v1.k_2.a. This class never assigns any MutableState value; all writes happen inside the
 * action and handler objects it hands the states to.
 */
package app.chat

import app.account.AccountScreenKt
import account.PendingStateContent
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.media3.exoplayer.ExoPlayer
import app.profile2.DynamicDetailScreen
import app.profile2.ImageLoader
import common.LayoutHelpers
import lorvenix.core.Conversation
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.OAuthConsent
import lorvenix.core.VideoItem
import edit.ClearAction
import filters.SelectAction
import app.comments.DistanceLabel
import forms.DistanceSetter
import forms.FilterSingletons
import app.comments.LiveLiteralKeys
import forms.SubmitAction
import player.PlaybackState
import player.PlayerSingletons
import settings.SettingsSingletons
import video.SaveAction
import video.StateButtonContent
import video.VideoCreate
import video.VideoSingletons

// Composable content lambdas for several form screens; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class MediaFormContent : Function2<Any?, Any?, Any?> {
    /**
     * kind picks the invoke branch. The seven-argument constructors set 6, 3, 7, 4 and 5 directly,
     * and the two eight-argument constructors copy it from kindValue, so a kindValue that does not
     * fit the argument layout fails at the first cast. host is the MainApi for kinds 0, 3 to 6 and
     * above 7, the ExoPlayer for kind 7, and a MutableState for kinds 1 and 2.
     */
    @JvmField
    val kind: Int
    /**
     * scope holds a kotlinx.coroutines.CoroutineScope for kinds 0 and 3 to 6 and for kinds above 7. It holds a d.m_2 launcher
     * for kind 1, a v1.x0_2 distance state for kind 2 and the message String for kind 7.
     */
    @JvmField
    val scope: Any?
    @JvmField
    val host: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val firstState: androidx.compose.runtime.MutableState
    /**
     * secondState is the body text for kind 1, the selected gender value for kind 2, the error
     * state for kind 7 and the pending flag above 7. firstState is the title for kind 1, the
     * visibility state for kind 2 and the edited text for kind 4. extra is a Conversation for
     * kinds 0 and 3, a FriendUser for 5, a Context for 6, a PlaybackState for 7, a VideoItem above
     * 7 and a MutableState for kinds 1, 2 and 4.
     */
    @JvmField
    val secondState: androidx.compose.runtime.MutableState
    /**
     * thirdState and fourthState stay untyped because their types change per kind. thirdState is a
     * Function1 callback for kind 3 and a MutableState for every other kind. fourthState is a
     * MutableIntState for kind 0, an OAuthConsent for kind 3, a BooleanArray for kind 7, a
     * Function0 above 7 and a MutableState for the rest.
     */
    @JvmField
    val thirdState: Any?
    @JvmField
    val fourthState: Any?

    constructor(context: Context, scope: kotlinx.coroutines.CoroutineScope, first: androidx.compose.runtime.MutableState, second: androidx.compose.runtime.MutableState, third: androidx.compose.runtime.MutableState, fourth: androidx.compose.runtime.MutableState, api: MainApi) {
        // Kind 6 layout: the Context goes into extra and is later passed first to SubmitAction
        // when the button action is built.
        kind = 6
        this.scope = scope
        host = api
        extra = context
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
    }

    /**
     * Kind 7 draws a padded column with a fixed heading line, the message held in scope and a
     * retry button. The button action is a PlayerRetryAction that receives the player, the
     * playback object, the flags array and three states.
     */
    private fun playbackErrorContent(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // When the low two bits of the flags number equal 2 and composer.B() returns true, only
        // composer.R() runs and nothing is emitted. For example, p2 = 6 gives 6 and 3 = 2 and may
        // take that path, while p2 = 7 gives 3 and always draws. Every branch of invoke opens with
        // this same test.
        if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.b, 20f)
            val arrangement = c1.i.d
            val horizontalAlignment = h2.c_2.c0
            // These casts match the kind 7 constructor: message text in scope, player in host,
            // PlaybackState in extra, BooleanArray in fourthState and the retry state in
            // thirdState.
            val message = scope as String
            val player = host as ExoPlayer
            val playback = extra as PlaybackState
            val flags = fourthState as BooleanArray
            val retryState = thirdState as androidx.compose.runtime.MutableState
            // Each column and row in this file is set up in the same sequence. It reads composer.P
            // and composer.m() and builds the modifier. It then calls composer.l(factory) when
            // composer.O is true, or composer.j0() otherwise, and writes the policy, local map and
            // modifier with v1.b_2.A. The key hash is written only when composer.O is true or the
            // value from composer.L() differs from it.
            val columnPolicy = c1.t_2.a(arrangement, horizontalAlignment, composer, 54)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = h2.a_2.c(paddedModifier, composer)
            val factory = g3.j_2.b
            // This composer.Z() is paired with the composer.p(true) at the end of the else block;
            // keep the two together when adding or moving content.
            composer.Z()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            v1.b_2.A(g3.j_2.f, columnPolicy, composer)
            v1.b_2.A(g3.j_2.e, localMap, composer)
            val setKeyHash = g3.j_2.g
            if (composer.O || composer.L() != keyHash) {
                LayoutHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v1.b_2.A(g3.j_2.d, materialized, composer)
            val titleColor = o2.p_2.c
            val typography = s1.l5_2.a
            s1.h5_2.b("\u64ad\u653e\u9047\u5230\u95ee\u9898", null, titleColor, 0L, null, 0L, 0L, 0, false, 0, 0,
                (composer.k(typography) as s1.k5_2).h, composer, 390, 0, 65530)
            // The message line uses titleColor passed through o2.p_2.b with 0.8f, and the l style
            // read from the same typography object as the heading.
            val messageColor = o2.p_2.b(0.8f, titleColor)
            val messageStyle = (composer.k(typography) as s1.k5_2).l
            val modifier = h2.o_2.b
            s1.h5_2.b(message, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), messageColor, 0L,
                null, 0L, 0L, 0, false, 0, 0, messageStyle, composer, 432, 0, 65528)
            // This W call pairs with the p(false) after the lookup. Between them, the retry action
            // is read from the slot and rebuilt only when one of the six inputs reports a change
            // or the slot still holds v1.k_2.a. Repeated passes with the same player, playback,
            // flags and states therefore reuse one PlayerRetryAction.
            composer.W(-1224400529)
            val positionState = firstState
            // Player and flags are compared with composer.i and the states and playback with
            // composer.g. Kotlin's infix or does not short-circuit, so every comparison call runs
            // on every pass, whatever an earlier one returned.
            val changed = composer.g(positionState) or composer.i(player) or composer.g(playback) or composer.i(flags)
            val errorState = secondState
            val anyChanged = changed or composer.g(errorState) or composer.g(retryState)
            var remembered = composer.L()
            if (anyChanged || remembered === v1.k_2.a) {
                val action = PlayerRetryAction(player, playback, positionState, errorState, retryState, flags)
                composer.g0(action)
                remembered = action
            }
            val onClick = remembered as Function0<Unit>
            composer.p(false)
            // The retry button sits 12f below the message, and its content is the shared
            // PlayerSingletons.errorButtonContent rather than a lambda built here.
            s1.t3_2.b(onClick, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), false, null,
                null, null, null, null, PlayerSingletons.errorButtonContent, composer, 805306416, 508)
            composer.p(true)
        }
        return Unit
    }

    /**
     * In every branch p1 must be a Composer and p2 a Number; all other types come from casting the
     * fields that the constructor for that kind filled.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // The Conversation is cast before the flags test, so a wrong extra type fails even on
            // the composer.R() path; kinds 3, 5 and above 7 cast extra early in the same way.
            val conversation = extra as Conversation
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                // The kind 0 button is enabled only when StateChecks.isSet(firstState) is false
                // and the MutableIntState in fourthState returns 0 from f(); a value of 1, for
                // example, disables it.
                val enabled = !StateChecks.isSet(firstState) && (fourthState as androidx.compose.runtime.MutableIntState).f() == 0
                composer.W(-1224400529)
                // Only the scope, the api and the conversation are compared. firstState,
                // secondState and thirdState are captured once, so a RetryAction built earlier
                // keeps the state objects it was first given.
                val changed = composer.i(scope as kotlinx.coroutines.CoroutineScope) or composer.i(host as MainApi) or composer.g(conversation)
                val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                val api = host as MainApi
                val state = thirdState as androidx.compose.runtime.MutableState
                var remembered = composer.L()
                if (changed || remembered === v1.k_2.a) {
                    val action = RetryAction(coroutineScope, firstState, secondState, api, conversation, state, 2)
                    composer.g0(action)
                    remembered = action
                }
                val onClick = remembered as Function0<Unit>
                composer.p(false)
                s1.t3_2.h(onClick, null, enabled, null, null, null, ChatPanelContent.kind, composer, 805306368, 506)
            }
            Unit
        }
        1 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                // The 8f spacing is shared by the column arrangement and the start offset of each
                // file name in the media rows.
                val spacing = 8f
                val arrangement = c1.i.g(spacing)
                // Kind 1 fields: scope is the d.m_2 launcher, host is the list of media URLs,
                // extra is the state handed to MediaListAction, thirdState is the busy flag and
                // fourthState is the uploading flag.
                val launcher = scope as d.m_2
                val busyState = thirdState as androidx.compose.runtime.MutableState
                val mediaState: androidx.compose.runtime.State = host as androidx.compose.runtime.MutableState
                val removeState = extra as androidx.compose.runtime.MutableState
                val uploadingState = fourthState as androidx.compose.runtime.MutableState
                val columnPolicy = c1.t_2.a(arrangement, h2.c_2.b0, composer, 6)
                val keyHash = composer.P
                val localMap = composer.m()
                val modifier = h2.o_2.b
                val materialized = h2.a_2.c(modifier, composer)
                val factory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(g3.j_2.f, columnPolicy, composer)
                v1.b_2.A(g3.j_2.e, localMap, composer)
                val setKeyHash = g3.j_2.g
                if (composer.O || composer.L() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                v1.b_2.A(g3.j_2.d, materialized, composer)
                val titleState = firstState
                val title = titleState.value as String
                // The title field reads the busy flag through DynamicDetailScreen.isFlagSet, while
                // the body field and the remove and attach buttons cast busyState.value to Boolean
                // directly. Changing one of these reads does not change the others.
                val titleEnabled = !DynamicDetailScreen.isFlagSet(busyState)
                val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                composer.W(5004770)
                val titleChanged = composer.g(titleState)
                var onTitleChange = composer.L()
                val empty = v1.k_2.a
                // A TextChangeHandler is created only when the title state reports a change or the
                // slot holds empty. The numbers 13 here and 14 for the body are passed through
                // unchanged.
                if (titleChanged || onTitleChange === empty) {
                    onTitleChange = TextChangeHandler(titleState, 13)
                    composer.g0(onTitleChange)
                }
                val onTitle = onTitleChange as Function1<String, Unit>
                composer.p(false)
                s1.d3_2.a(title, onTitle, fillWidth, titleEnabled, null, LiveLiteralKeys.OnlineKey, null, null, null, null,
                    null, false, 8, 3, null, null, composer, 1573248, 905969664, 7602096)
                val bodyState = secondState
                val body = bodyState.value as String
                val bodyEnabled = !(busyState.value as Boolean)
                composer.W(5004770)
                val bodyChanged = composer.g(bodyState)
                var onBodyChange = composer.L()
                if (bodyChanged || onBodyChange === empty) {
                    onBodyChange = TextChangeHandler(bodyState, 14)
                    composer.g0(onBodyChange)
                }
                val onBody = onBodyChange as Function1<String, Unit>
                composer.p(false)
                s1.d3_2.a(body, onBody, fillWidth, bodyEnabled, null, LiveLiteralKeys.ContentKey, null, null, null, null,
                    null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257456)
                composer.W(1247172286)
                // The caption and the rows are drawn only for a non-empty media list, but the
                // W(1247172286) group is opened and closed with p(false) on both paths.
                if (!(mediaState.value as List<*>).isEmpty()) {
                    val captionStyle = (composer.k(s1.l5_2.a) as s1.k5_2).n
                    s1.h5_2.b("\u5df2\u9644\u5a92\u4f53\uff08\u70b9 \u00d7 \u79fb\u9664\uff09", null,
                        (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, captionStyle, composer, 6,
                        0, 65530)
                    // One row per URL, in list order. Each row has a 48f image from
                    // ImageLoader.load, a name text with weight 1.0f and the spacing offset, and a
                    // remove button. Duplicate URLs produce duplicate rows.
                    for (url in mediaState.value as List<String>) {
                        val rowModifier: FillElement = androidx.compose.foundation.layout.c_2.a
                        val verticalAlignment = h2.c_2.Z
                        val rowPolicy = c1.j1_2.a(c1.i.a, verticalAlignment, composer, 48)
                        val rowKeyHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = h2.a_2.c(rowModifier, composer)
                        val rowFactory = g3.j_2.b
                        composer.Z()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.j0()
                        }
                        v1.b_2.A(g3.j_2.f, rowPolicy, composer)
                        v1.b_2.A(g3.j_2.e, rowLocalMap, composer)
                        val rowSetKeyHash = g3.j_2.g
                        if (composer.O || composer.L() != rowKeyHash) {
                            LayoutHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        v1.b_2.A(g3.j_2.d, rowMaterialized, composer)
                        ImageLoader.load(url, null, androidx.compose.foundation.layout.c_2.k(modifier, 48f), composer, 432)
                        val name = ne.j_2.U(32, ne.j_2.Q(url, '/', url))
                        if (!(1.0f > 0.0)) {
                            androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                        }
                        s1.h5_2.b(name,
                            androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(1.0f, true), spacing, 0.0f, 2), 0L,
                            0L, null, 0L, 0L, 0, false, 1, 0, (composer.k(s1.l5_2.a) as s1.k5_2).l, composer, 0, 3072,
                            57340)
                        val removeEnabled = !(busyState.value as Boolean)
                        composer.W(-1746271574)
                        // Only composer.g(url) is compared, so each row's MediaListAction keeps
                        // the mediaState and removeState objects it captured when first built.
                        val urlChanged = composer.g(url)
                        var onRemove = composer.L()
                        if (urlChanged || onRemove === empty) {
                            onRemove = MediaListAction(url, mediaState, removeState, 6)
                            composer.g0(onRemove)
                        }
                        val onRemoveClick = onRemove as Function0<Unit>
                        composer.p(false)
                        s1.t3_2.f(onRemoveClick, null, removeEnabled, null, LiveLiteralKeys.RemoveKey, composer, 196608, 26)
                        composer.p(true)
                    }
                }
                composer.p(false)
                // Attaching is enabled only when the form is not busy, nothing is uploading, and
                // fewer than 9 URLs are listed. With 8 attached the button is enabled; with 9 it
                // is disabled.
                val attachEnabled = !(busyState.value as Boolean) && !(uploadingState.value as Boolean) &&
                    (mediaState.value as List<*>).size < 9
                composer.W(5004770)
                val launcherChanged = composer.i(launcher)
                var onAttach = composer.L()
                // LaunchAction wraps the launcher held in scope and is rebuilt only when
                // composer.i(launcher) reports a change. The button content is a StateLabelContent
                // over the uploading state.
                if (launcherChanged || onAttach === empty) {
                    onAttach = LaunchAction(launcher, 2)
                    composer.g0(onAttach)
                }
                val onAttachClick = onAttach as Function0<Unit>
                composer.p(false)
                s1.t3_2.g(onAttachClick, null, attachEnabled, null, null, null, null,
                    d2.m_2.d(-329994717, StateLabelContent(uploadingState, 9), composer), composer, 805306368, 506)
                composer.p(true)
            }
            Unit
        }
        2 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changedFlags = (p2 as Number).toInt()
            val centerVertically = h2.c_2.Y
            // Kind 2 writes the flags test the other way round: it draws when the low bits are not
            // 2 or composer.B() is false, and composer.R() sits in the else branch at the end.
            if ((changedFlags and 3) != 2 || !composer.B()) {
                val scrollModifier = mb.g1_2.c(androidx.compose.foundation.layout.c_2.a, mb.g1_2.b(composer), true)
                val spacing = 8f
                val arrangement = c1.i.g(spacing)
                // Kind 2 fields: scope is the v1.x0_2 distance state, thirdState and host are the
                // left and right text fields, extra is the toggle state and fourthState is the
                // nullable error text.
                val distanceState = scope as v1.x0_2
                val leftFieldState = thirdState as androidx.compose.runtime.MutableState
                val rightFieldState = host as androidx.compose.runtime.MutableState
                val toggleState = extra as androidx.compose.runtime.MutableState
                val errorState: androidx.compose.runtime.State = fourthState as androidx.compose.runtime.MutableState
                val columnPolicy = c1.t_2.a(arrangement, h2.c_2.b0, composer, 6)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = h2.a_2.c(scrollModifier, composer)
                val factory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = g3.j_2.f
                v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
                val setLocalMap = g3.j_2.e
                v1.b_2.A(setLocalMap, localMap, composer)
                val setKeyHash = g3.j_2.g
                if (composer.O || composer.L() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = g3.j_2.d
                v1.b_2.A(setModifier, materialized, composer)
                val visibleState = firstState
                // firstState feeds two slots of the first s1.v1_2.a row, through StateSlotContent
                // with 6 and with 7.
                s1.v1_2.a(FilterSingletons.rowTitle, null, d2.m_2.d(1826143207, StateSlotContent(visibleState, 6), composer),
                    null, d2.m_2.d(-1920283867, StateSlotContent(visibleState, 7), composer), null, 0.0f, 0.0f, composer,
                    199686, 470)
                s1.h5_2.b("\u5c55\u793a\u5bf9\u8c61", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                    (composer.k(s1.l5_2.a) as s1.k5_2).m, composer, 6, 0, 65534)
                val chipSpacing = 6f
                val firstRowPolicy = c1.j1_2.a(c1.i.g(chipSpacing), centerVertically, composer, 6)
                val firstRowKeyHash = composer.P
                val firstRowLocalMap = composer.m()
                val modifier = h2.o_2.b
                val firstRowMaterialized = h2.a_2.c(modifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(setMeasurePolicy, firstRowPolicy, composer)
                v1.b_2.A(setLocalMap, firstRowLocalMap, composer)
                if (composer.O || composer.L() != firstRowKeyHash) {
                    LayoutHelpers.updateCompositeKeyHash(firstRowKeyHash, composer, firstRowKeyHash, setKeyHash)
                }
                v1.b_2.A(setModifier, firstRowMaterialized, composer)
                composer.W(285435423)
                val empty = v1.k_2.a
                val genderState = secondState
                // The gender chips are split across two rows of two options each. A chip is
                // selected when genderState.value equals its value string, so a null or unlisted
                // value selects none of the four.
                for (option in listOf(Pair("all", "\u5168\u90e8"), Pair("male", "\u7537"))) {
                    val value = option.first
                    val label = option.second
                    val selected = (genderState.value as String?) == value
                    composer.W(-1633490746)
                    // Each chip's SelectAction is rebuilt when genderState or its value string
                    // reports a change; the first row passes 4 and the second row passes 5.
                    val changed = composer.g(genderState) or composer.g(value)
                    var onSelect = composer.L()
                    if (changed || onSelect === empty) {
                        onSelect = SelectAction(value, genderState, 4)
                        composer.g0(onSelect)
                    }
                    val onClick = onSelect as Function0<Unit>
                    composer.p(false)
                    s1.s0_2.c(selected, onClick, d2.m_2.d(-1334704194, LabelContent(label, 9), composer), null, false, null,
                        null, null, null, composer, 384, 4088)
                }
                // p(false) pairs with W(285435423), and p(true) pairs with the composer.Z() of the
                // first chip row.
                composer.p(false)
                composer.p(true)
                val secondRowPolicy = c1.j1_2.a(c1.i.g(chipSpacing), centerVertically, composer, 6)
                val secondRowKeyHash = composer.P
                val secondRowLocalMap = composer.m()
                val secondRowMaterialized = h2.a_2.c(modifier, composer)
                val secondRowFactory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(secondRowFactory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(g3.j_2.f, secondRowPolicy, composer)
                v1.b_2.A(g3.j_2.e, secondRowLocalMap, composer)
                val secondRowSetKeyHash = g3.j_2.g
                if (composer.O || composer.L() != secondRowKeyHash) {
                    LayoutHelpers.updateCompositeKeyHash(secondRowKeyHash, composer, secondRowKeyHash, secondRowSetKeyHash)
                }
                v1.b_2.A(g3.j_2.d, secondRowMaterialized, composer)
                composer.W(1217728776)
                for (option in listOf(Pair("female", "\u5973"), Pair("other", "\u5176\u4ed6"))) {
                    val value = option.first
                    val label = option.second
                    val selected = (genderState.value as String?) == value
                    composer.W(-1633490746)
                    val changed = composer.g(genderState) or composer.g(value)
                    var onSelect = composer.L()
                    if (changed || onSelect === empty) {
                        onSelect = SelectAction(value, genderState, 5)
                        composer.g0(onSelect)
                    }
                    val onClick = onSelect as Function0<Unit>
                    composer.p(false)
                    s1.s0_2.c(selected, onClick, d2.m_2.d(1488257511, LabelContent(label, 10), composer), null, false, null,
                        null, null, null, composer, 384, 4088)
                }
                composer.p(false)
                composer.p(true)
                // The distance text uses distanceState.f() truncated by toInt, so 25.0 shows 25
                // and 12.7 shows 12. The number is passed to r.q_2.d together with the two fixed
                // strings.
                s1.h5_2.b(r.q_2.d(distanceState.f().toInt(), "\u8ddd\u79bb\uff1a", " km"), null, 0L, 0L, null, 0L, 0L, 0,
                    false, 0, 0, (composer.k(s1.l5_2.a) as s1.k5_2).m, composer, 0, 0, 65534)
                val distanceRowPolicy = c1.j1_2.a(c1.i.g(chipSpacing), centerVertically, composer, 6)
                val distanceRowKeyHash = composer.P
                val distanceRowLocalMap = composer.m()
                val distanceRowMaterialized = h2.a_2.c(modifier, composer)
                val distanceRowFactory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(distanceRowFactory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(g3.j_2.f, distanceRowPolicy, composer)
                v1.b_2.A(g3.j_2.e, distanceRowLocalMap, composer)
                val distanceRowSetKeyHash = g3.j_2.g
                if (composer.O || composer.L() != distanceRowKeyHash) {
                    LayoutHelpers.updateCompositeKeyHash(distanceRowKeyHash, composer, distanceRowKeyHash,
                        distanceRowSetKeyHash)
                }
                v1.b_2.A(g3.j_2.d, distanceRowMaterialized, composer)
                composer.W(1467829710)
                // There are four fixed distances, and a chip is selected only on exact Double
                // equality. A state of 12.0, for example, selects none of 5.0, 10.0, 25.0 and
                // 50.0.
                for (distance in listOf(5.0, 10.0, 25.0, 50.0)) {
                    val selected = distanceState.f() == distance
                    composer.W(-1633490746)
                    val stateChanged = composer.g(distanceState)
                    // The distance is checked against the slot value from composer.D(). If that
                    // value is a Double equal to distance, nothing is written; otherwise
                    // composer.h0 stores distance and the step counts as a change. For example, a
                    // stored 10.0 on the 10.0 chip gives distanceChanged false, so only
                    // composer.g(distanceState) can force a new DistanceSetter.
                    val previous = composer.D()
                    val distanceChanged: Boolean
                    if (previous is Double && distance == previous) {
                        distanceChanged = false
                    } else {
                        composer.h0(distance)
                        distanceChanged = true
                    }
                    val changed = stateChanged or distanceChanged
                    var onSelect = composer.L()
                    if (changed || onSelect === empty) {
                        onSelect = DistanceSetter(distance, distanceState)
                        composer.g0(onSelect)
                    }
                    val onClick = onSelect as Function0<Unit>
                    composer.p(false)
                    s1.s0_2.c(selected, onClick, d2.m_2.d(-40320273, DistanceLabel(distance), composer), null, false, null,
                        null, null, null, composer, 384, 4088)
                }
                composer.p(false)
                composer.p(true)
                val fieldArrangement = c1.i.g(spacing)
                val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                val fieldRowPolicy = c1.j1_2.a(fieldArrangement, centerVertically, composer, 6)
                val fieldRowKeyHash = composer.P
                val fieldRowLocalMap = composer.m()
                val fieldRowMaterialized = h2.a_2.c(fillWidth, composer)
                val fieldRowFactory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(fieldRowFactory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(g3.j_2.f, fieldRowPolicy, composer)
                v1.b_2.A(g3.j_2.e, fieldRowLocalMap, composer)
                val fieldRowSetKeyHash = g3.j_2.g
                if (composer.O || composer.L() != fieldRowKeyHash) {
                    LayoutHelpers.updateCompositeKeyHash(fieldRowKeyHash, composer, fieldRowKeyHash, fieldRowSetKeyHash)
                }
                v1.b_2.A(g3.j_2.d, fieldRowMaterialized, composer)
                val leftValue = leftFieldState.value as String
                val weight = 1.0f
                if (!(1.0f > 0.0)) {
                    androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                }
                val leftWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                composer.W(5004770)
                val leftChanged = composer.g(leftFieldState)
                var onLeftChange = composer.L()
                if (leftChanged || onLeftChange === empty) {
                    onLeftChange = TextChangeHandler(leftFieldState, 17)
                    composer.g0(onLeftChange)
                }
                val onLeft = onLeftChange as Function1<String, Unit>
                composer.p(false)
                // Both text fields sit in one row, each with a weight of 1.0f. The left handler is
                // built with 17 and the right with 18, and each is rebuilt only when its own state
                // reports a change.
                s1.d3_2.a(leftValue, onLeft, leftWeight, false, null, FilterSingletons.firstFieldLabel, null, null, null,
                    null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464)
                val rightValue = rightFieldState.value as String
                if (!(1.0f > 0.0)) {
                    androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                }
                val rightWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                composer.W(5004770)
                val rightChanged = composer.g(rightFieldState)
                var onRightChange = composer.L()
                if (rightChanged || onRightChange === empty) {
                    onRightChange = TextChangeHandler(rightFieldState, 18)
                    composer.g0(onRightChange)
                }
                val onRight = onRightChange as Function1<String, Unit>
                composer.p(false)
                s1.d3_2.a(rightValue, onRight, rightWeight, false, null, FilterSingletons.secondFieldLabel, null, null,
                    null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464)
                composer.p(true)
                // The toggle row takes its two texts from FilterSingletons and its slot content
                // from StateSlotContent over toggleState with 8.
                s1.v1_2.a(FilterSingletons.secondRowTitle, null, FilterSingletons.secondRowSubtitle, null,
                    d2.m_2.d(1386907534, StateSlotContent(toggleState, 8), composer), null, 0.0f, 0.0f, composer, 199686,
                    470)
                val error = errorState.value as String?
                composer.W(-484877311)
                // The error line is drawn only when the error state holds a non-null String; the
                // W(-484877311) group around it is closed on both paths.
                if (error != null) {
                    s1.h5_2.b(error, null, (composer.k(s1.v0_2.a) as s1.t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131066)
                }
                composer.p(false)
                composer.p(true)
            } else {
                composer.R()
            }
            Unit
        }
        3 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changedFlags = (p2 as Number).toInt()
            val conversation = extra as Conversation
            if ((changedFlags and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                composer.W(-1224400529)
                // The conversation and the callback are compared with composer.g, and the scope,
                // api and consent with composer.i. A new VideoCreate is built when any of them
                // differs or the slot holds v1.k_2.a.
                val changed = composer.g(conversation) or composer.g(thirdState as Function1<*, *>) or
                    composer.i(scope as kotlinx.coroutines.CoroutineScope) or composer.i(host as MainApi) or composer.i(fourthState as OAuthConsent)
                val onResult = thirdState as Function1<*, *>
                val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                val api = host as MainApi
                val consent = fourthState as OAuthConsent
                var remembered = composer.L()
                if (changed || remembered === v1.k_2.a) {
                    val action = VideoCreate(onResult, coroutineScope, firstState, secondState, conversation, consent, api)
                    composer.g0(action)
                    remembered = action
                }
                val onClick = remembered as Function0<Unit>
                composer.p(false)
                // The button content is a ConversationContent over the same Conversation, built
                // with 1.
                s1.t3_2.h(onClick, null, false, null, null, null,
                    d2.m_2.d(1508837670, ConversationContent(conversation, 1), composer), composer, 805306368, 510)
            }
            Unit
        }
        4 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                // Kind 4 fields: thirdState is the saving flag, extra and fourthState are two
                // further states handed to SaveAction, firstState is the edited text and
                // secondState is the companion state cleared alongside it.
                val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                val api = host as MainApi
                val savingState = thirdState as androidx.compose.runtime.MutableState
                val extraState = extra as androidx.compose.runtime.MutableState
                val lastState = fourthState as androidx.compose.runtime.MutableState
                val rowPolicy = c1.j1_2.a(c1.i.a, h2.c_2.Y, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = h2.a_2.c(h2.o_2.b, composer)
                val factory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(g3.j_2.f, rowPolicy, composer)
                v1.b_2.A(g3.j_2.e, localMap, composer)
                val setKeyHash = g3.j_2.g
                if (composer.O || composer.L() != keyHash) {
                    LayoutHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                v1.b_2.A(g3.j_2.d, materialized, composer)
                composer.W(-1935879393)
                val textState = firstState
                val textMissing = ne.j_2.C(textState.value as String)
                val empty = v1.k_2.a
                val otherState = secondState
                // The clear button is emitted only when ne.j_2.C returns false for the text. The
                // W(-1935879393) group is still closed by p(false) when the button is left out.
                if (!textMissing) {
                    composer.W(-1633490746)
                    val changed = composer.g(textState)
                    var onClear = composer.L()
                    if (changed || onClear === empty) {
                        // ClearAction receives both textState and otherState but is rebuilt only
                        // when textState reports a change.
                        onClear = ClearAction(textState, otherState, 13)
                        composer.g0(onClear)
                    }
                    val onClearClick = onClear as Function0<Unit>
                    composer.p(false)
                    s1.t3_2.f(onClearClick, null, false, null, VideoSingletons.clearButtonContent, composer, 196608, 30)
                }
                composer.p(false)
                // Save is enabled when ne.j_2.C returns false for the current text and savingState
                // holds false.
                val saveEnabled = !ne.j_2.C(textState.value as String) && !(savingState.value as Boolean)
                composer.W(-1224400529)
                // Only scope, api and textState are compared. savingState, otherState, extraState
                // and lastState are captured when SaveAction is built, and the leading 1 is passed
                // through unchanged.
                val saveChanged = composer.i(coroutineScope) or composer.i(api) or composer.g(textState)
                var onSave = composer.L()
                if (saveChanged || onSave === empty) {
                    val action = SaveAction(1, coroutineScope, savingState, textState, otherState, extraState, lastState, api)
                    composer.g0(action)
                    onSave = action
                }
                val onSaveClick = onSave as Function0<Unit>
                composer.p(false)
                s1.t3_2.f(onSaveClick, null, saveEnabled, null, VideoSingletons.saveButtonContent, composer, 196608, 26)
                composer.p(true)
            }
            Unit
        }
        5 -> {
            val friend = extra as FriendUser
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                // The kind 5 button is enabled only while firstState.value is null; any non-null
                // String disables it.
                val enabled = (firstState.value as String?) == null
                composer.W(-1224400529)
                // Only the friend, scope and api are compared, all with composer.i; the four
                // states are captured once with SubmitAction.
                val changed = composer.i(friend) or composer.i(scope as kotlinx.coroutines.CoroutineScope) or composer.i(host as MainApi)
                val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                val api = host as MainApi
                val third = thirdState as androidx.compose.runtime.MutableState
                val fourth = fourthState as androidx.compose.runtime.MutableState
                var remembered = composer.L()
                if (changed || remembered === v1.k_2.a) {
                    // This SubmitAction call takes the scope first and the friend and api last;
                    // kinds 6 and above 7 call it with different argument orders.
                    val action = SubmitAction(coroutineScope, firstState, secondState, third, fourth, friend, api)
                    composer.g0(action)
                    remembered = action
                }
                val onClick = remembered as Function0<Unit>
                composer.p(false)
                s1.t3_2.h(onClick, null, enabled, null, null, null, SettingsSingletons.submitButtonContent, composer,
                    805306368, 506)
            }
            Unit
        }
        6 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                val flagState = firstState
                // Enabled while AccountScreenKt.readFlag returns false. The button content reads
                // the same flagState through StateButtonContent with 25.
                val enabled = !AccountScreenKt.readFlag(flagState)
                composer.W(-1224400529)
                val changed = composer.i(scope as kotlinx.coroutines.CoroutineScope) or composer.i(host as MainApi) or composer.i(extra as Context)
                val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                val api = host as MainApi
                val context = extra as Context
                val third = thirdState as androidx.compose.runtime.MutableState
                val fourth = fourthState as androidx.compose.runtime.MutableState
                var remembered = composer.L()
                if (changed || remembered === v1.k_2.a) {
                    // Here the Context comes first and the api last; the action is rebuilt when
                    // the scope, api or context reports a change.
                    val action = SubmitAction(context, coroutineScope, firstState, secondState, third, fourth, api)
                    composer.g0(action)
                    remembered = action
                }
                val onClick = remembered as Function0<Unit>
                composer.p(false)
                s1.t3_2.h(onClick, null, enabled, null, null, null,
                    d2.m_2.d(1348310182, StateButtonContent(flagState, 25), composer), composer, 805306368, 506)
            }
            Unit
        }
        // Kind 7 is the only branch that lives in its own method.
        7 -> playbackErrorContent(p1, p2)
        else -> {
            // Every kind other than 0 to 7 lands here. It expects the eight-argument constructor
            // with a CoroutineScope layout: a VideoItem in extra and a Function0 in fourthState.
            val video = extra as VideoItem
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                val pendingState = secondState
                // Enabled while the pending flag in secondState is false; the button content reads
                // the same state through PendingStateContent with 6.
                val enabled = !(pendingState.value as Boolean)
                composer.W(-1224400529)
                // Five inputs are compared, including firstState and the onDone callback, so
                // replacing either one produces a new SubmitAction on the next pass.
                val changed = composer.i(scope as kotlinx.coroutines.CoroutineScope) or composer.i(host as MainApi) or composer.g(video) or
                    composer.g(firstState) or composer.g(fourthState as Function0<*>)
                val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
                val api = host as MainApi
                val onDone = fourthState as Function0<*>
                val third = thirdState as androidx.compose.runtime.MutableState
                var remembered = composer.L()
                if (changed || remembered === v1.k_2.a) {
                    // This SubmitAction call passes secondState before the api and firstState
                    // after the video, with 5 as its last argument.
                    val action = SubmitAction(coroutineScope, secondState, api, video, firstState, onDone, third, 5)
                    composer.g0(action)
                    remembered = action
                }
                val onClick = remembered as Function0<Unit>
                composer.p(false)
                s1.t3_2.h(onClick, null, enabled, null, null, null,
                    d2.m_2.d(923500300, PendingStateContent(pendingState, 6), composer), composer, 805306368, 506)
            }
            Unit
        }
    }

    /**
     * Kind 3 constructor: the result callback goes to thirdState and the OAuthConsent to
     * fourthState, matching the casts in the kind 3 branch.
     */
    constructor(onResult: Function1<*, *>, scope: kotlinx.coroutines.CoroutineScope, first: androidx.compose.runtime.MutableState, second: androidx.compose.runtime.MutableState, conversation: Conversation, consent: OAuthConsent, api: MainApi) {
        kind = 3
        extra = conversation
        thirdState = onResult
        this.scope = scope
        host = api
        fourthState = consent
        firstState = first
        secondState = second
    }

    /**
     * Kind 7 constructor: the message String is stored in scope, so for this kind scope is not a
     * CoroutineScope.
     */
    constructor(text: String, first: androidx.compose.runtime.MutableState, player: ExoPlayer, playback: PlaybackState, flags: BooleanArray, second: androidx.compose.runtime.MutableState, third: androidx.compose.runtime.MutableState) {
        kind = 7
        scope = text
        firstState = first
        host = player
        extra = playback
        fourthState = flags
        secondState = second
        thirdState = third
    }

    /**
     * Kind 4 constructor: the fourth state goes to extra and the fifth to fourthState, so argument
     * names and field names do not line up. The kind 4 branch reads extra as extraState and
     * fourthState as lastState.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, first: androidx.compose.runtime.MutableState, second: androidx.compose.runtime.MutableState, third: androidx.compose.runtime.MutableState, fourth: androidx.compose.runtime.MutableState, fifth: androidx.compose.runtime.MutableState, api: MainApi) {
        kind = 4
        firstState = first
        this.scope = scope
        host = api
        secondState = second
        thirdState = third
        extra = fourth
        fourthState = fifth
    }

    /**
     * Kind 5 constructor: the FriendUser goes to extra, and the four states keep their positions
     * in firstState to fourthState.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, first: androidx.compose.runtime.MutableState, second: androidx.compose.runtime.MutableState, third: androidx.compose.runtime.MutableState, fourth: androidx.compose.runtime.MutableState, friend: FriendUser, api: MainApi) {
        kind = 5
        extra = friend
        this.scope = scope
        host = api
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
    }

    /**
     * Field layout that fits kind 0 (Conversation in extra, MutableIntState in fourthState) and
     * kinds above 7 (VideoItem in extra, Function0 in fourthState). The arguments are not in field
     * order: extraValue comes before first, and fourthValue comes before second.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, api: MainApi, extraValue: Any?, first: androidx.compose.runtime.MutableState, fourthValue: Any?, second: androidx.compose.runtime.MutableState, third: androidx.compose.runtime.MutableState, kindValue: Int) {
        kind = kindValue
        this.scope = scope
        host = api
        extra = extraValue
        firstState = first
        fourthState = fourthValue
        secondState = second
        thirdState = third
    }

    /**
     * Every argument here is a MutableState except scopeValue, which fits kind 1 (the d.m_2
     * launcher) and kind 2 (the v1.x0_2 distance state). host and extra receive states, matching
     * the casts in those two branches.
     */
    constructor(first: androidx.compose.runtime.MutableState, second: androidx.compose.runtime.MutableState, scopeValue: Any?, third: androidx.compose.runtime.MutableState, hostState: androidx.compose.runtime.MutableState, extraState: androidx.compose.runtime.MutableState, fourth: androidx.compose.runtime.MutableState, kindValue: Int) {
        kind = kindValue
        firstState = first
        secondState = second
        scope = scopeValue
        thirdState = third
        host = hostState
        extra = extraState
        fourthState = fourth
    }
}
