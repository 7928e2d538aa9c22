/*
 * Composes one entry of a lazy comment list: the comment at the given index, a row with two text
 * buttons, and that comment's replies listed under it. An instance captures the comment list, a
 * coroutine scope, the api, the video and four mutable states. The lazy list then calls invoke
 * with an item scope and an index. The first button's handler is rebuilt from the scope, api,
 * video, comment and three states; the second's is rebuilt from the comment and replyTargetState.
 * Layout nodes are emitted directly through the composer, so each start call must be closed by an
 * end call in reverse order.
 */
package app.video

import androidx.compose.foundation.layout.FillElement

import app.chat.ActionDispatcher
import app.chat.ContentBlocks

import c1.Arrangements
import c1.ColumnMeasure
import c1.RowMeasure

import app.runtime.ComposableLambdas

import androidx.compose.foundation.lazy.LazyItemScope

import app.feed.CommentButtonAction

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

import g3.NodeSetters

import h2.Alignments
import androidx.compose.ui.Modifier
import h2.ModifierUtils

import app.profile2.ComposeUpdater
import app.profile2.VideoScreensKt

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

import s1.ButtonComponents
import s1.ListItems

import v1.ComposeNodeSetter
import androidx.compose.runtime.Composer
import v1.ComposerConstants
import androidx.compose.runtime.MutableState

import lorvenix.core.MainApi
import lorvenix.core.VideoComment
import lorvenix.core.VideoItem

import kotlin.jvm.internal.Lambda

/**
 * Every element of comments must be a VideoComment. While pendingState is set, the first button is
 * given a disabled flag.
 */
class CommentListContent(
    @JvmField val comments: List<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val api: MainApi,
    @JvmField val video: VideoItem,
    @JvmField val pendingState: MutableState<*>,
    @JvmField val firstActionState: MutableState<*>,
    @JvmField val secondActionState: MutableState<*>,
    @JvmField val replyTargetState: MutableState<*>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int): Unit {
        var slotTableChanged: Int
        // If the caller left the item bits of changed at zero, they are filled in: 4 if the item
        // scope changed since the last composition, otherwise 2.
        if ((changed and 6) == 0) {
            slotTableChanged = (if (composer.changed(item)) 4 else 2) or changed
        } else {
            slotTableChanged = changed
        }
        // The index gets the same treatment in bits 48: 32 if it changed, otherwise 16.
        if ((changed and 48) == 0) {
            slotTableChanged = slotTableChanged or (if (composer.changed(index)) 32 else 16)
        }
        // The body may be skipped only when the masked bits equal 146: both parameters unchanged
        // (2 and 16), caller bit 128 set, and bit 1 clear. For example, changed 0 with the same
        // item and index gives 18, so the body runs. Changed 128 gives 146, so a skip is allowed.
        if (composer.shouldExecute(slotTableChanged and 1, (slotTableChanged and 147) != 146)) {
            // The index must be within comments and the element must be a VideoComment, otherwise
            // this line throws.
            val comment = comments[index] as VideoComment
            composer.startReplaceGroup(263257877)
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val columnPolicy = ColumnMeasure.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = ModifierUtils.materialize(fillWidth, composer)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            // When inserting, a new node is created with the factory. Otherwise the node already
            // in the slot table is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
            ComposeNodeSetter.set(setMeasurePolicy, columnPolicy, composer)
            val setLocals = NodeSetters.SET_COMPOSITION_LOCALS
            ComposeNodeSetter.set(setLocals, columnLocals, composer)
            val setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH
            // Refresh the node's key hash when inserting or when it changed
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeUpdater.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.SET_MODIFIER
            ComposeNodeSetter.set(setModifier, columnModifier, composer)
            // The comment is drawn through three remembered CommentItemContent lambdas with
            // variants 0, 1 and 2. Each has a fixed key, which must differ from the keys used for
            // replies.
            ListItems.listItem(
                ComposableLambdas.remember(958767359, CommentItemContent(comment, 0), composer), null,
                ComposableLambdas.remember(1892940572, CommentItemContent(comment, 1), composer),
                ComposableLambdas.remember(-2090635653, CommentItemContent(comment, 2), composer), null, null, 0.0F, 0.0F,
                composer, 27654, 486)
            val modifier = Modifier.INSTANCE
            // The row modifier is built with 56, while each reply's modifier uses 34.
            val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 56, 0.0F, 0.0F, 0.0F, 14)
            // spacedBy(4) puts a gap of 4 between the two buttons.
            val rowPolicy = RowMeasure.measurePolicy(Arrangements.spacedBy(4), Alignments.TOP, composer, 6)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRow = ModifierUtils.materialize(rowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(setMeasurePolicy, rowPolicy, composer)
            ComposeNodeSetter.set(setLocals, rowLocals, composer)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeUpdater.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            ComposeNodeSetter.set(setModifier, materializedRow, composer)
            // The first button is enabled exactly when isSet(pendingState) is false.
            val enabled = !VideoScreensKt.isSet(pendingState)
            composer.startReplaceGroup(-1224400529)
            // Using or instead of || makes every changed call run and record its current value.
            // Short-circuiting would leave later inputs unrecorded for the next comparison.
            val firstInputsChanged = composer.changedInstance(scope) or composer.changedInstance(api)
            val invalid = firstInputsChanged or composer.changed(video) or composer.changedInstance(comment)
            var onFirstClick = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            // The EMPTY marker means nothing has been remembered yet, which is the case on the
            // first composition.
            if (invalid || onFirstClick === empty) {
                onFirstClick = CommentButtonAction(scope, pendingState, api, video, comment, firstActionState, secondActionState)
                composer.updateRememberedValue(onFirstClick)
            }
            composer.end(false)
            // The button label comes from ContentBlocks with code 15 and the current comment.
            ButtonComponents.textButton(onFirstClick as Function0<*>, null, enabled, null, null, null,
                ComposableLambdas.remember(325237404, ContentBlocks(15, comment), composer), composer, 805306368, 506)
            composer.startReplaceGroup(-1633490746)
            val commentChanged = composer.changedInstance(comment)
            var onSecondClick = composer.rememberedValue()
            // Only a change of comment rebuilds this handler. A different replyTargetState object
            // on its own keeps the old handler.
            if (commentChanged || onSecondClick === empty) {
                onSecondClick = ActionDispatcher(19, comment, replyTargetState)
                composer.updateRememberedValue(onSecondClick)
            }
            composer.end(false)
            // This button receives false in the same argument slot where the first button receives
            // enabled.
            ButtonComponents.textButton(onSecondClick as Function0<*>, null, false, null, null, null,
                ScreenSingletons.textButtonContent, composer, 805306368, 510)
            // Closes the row node.
            composer.end(true)
            composer.startReplaceGroup(1361608632)
            // Each reply is drawn through lambdas with variants 3, 4 and 5. An empty replies list
            // draws nothing, but its group is still opened and closed.
            for (reply in comment.replies as List<VideoComment>) {
                val replyModifier = androidx.compose.foundation.layout.a_2.m(modifier, 34, 0.0F, 0.0F, 0.0F, 14)
                ListItems.listItem(
                    ComposableLambdas.remember(-100263432, CommentItemContent(reply, 3), composer), replyModifier,
                    ComposableLambdas.remember(-759605253, CommentItemContent(reply, 4), composer),
                    ComposableLambdas.remember(-979385860, CommentItemContent(reply, 5), composer), null, null, 0.0F, 0.0F,
                    composer, 27702, 484)
            }
            // Closes, in order, the replies group, the column node and the replace group opened at
            // the start of the body.
            composer.end(false)
            composer.end(true)
            composer.end(false)
        } else {
            // The body is skipped, so the composer moves to the end of this group unchanged.
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
