/*
 * Draws a video screen: a full-size black surface containing a box that holds the video player,
 * with a top bar of a back button and a title over it. One class serves both layers, chosen by
 * variant. Any variant other than 0 builds the surface, whose content is a new instance with
 * variant 0 and the same fields. Variant 0 emits the box and row nodes directly through the
 * composer. It passes source, startPosition, autoPlay, playerState and controls to
 * VideoScreensKt.videoPlayer, and onBack to an icon button.
 */
package app.video

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

import c1.Arrangements
import c1.BoxMeasure
import c1.RowMeasure

import androidx.compose.foundation.layout.internal.InlineClassHelperKt

import app.runtime.ComposableLambdas

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

import g3.NodeSetters

import h2.Alignments
import h2.ModifierUtils

import app.profile2.ComposeUpdater
import app.profile2.VideoScreensKt

import ne.TextChecks

import o2.ColorUtils

import kotlin.Unit

import s1.ButtonComponents
import s1.Surfaces
import s1.TextKt

import v1.ComposeNodeSetter
import androidx.compose.runtime.Composer

/**
 * Variant 0 draws the inner box, and any other value draws the surface that wraps it. The
 * remaining fields are passed through unchanged to the inner instance and the player.
 */
class VideoInfoContent(
    @JvmField val variant: Int,
    @JvmField val startPosition: Long,
    @JvmField val onBack: Function0<*>,
    @JvmField val controls: Function3<*, *, *, *>,
    @JvmField val source: String,
    @JvmField val title: String,
    @JvmField val playerState: VideoPlayerState,
    @JvmField val autoPlay: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        when(variant) {
            0 -> {
                // Skipping is allowed only when changed and 3 equals 2 and the composer is
                // skipping. For example, changed 2 may skip, while changed 0 or 3 always draws.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize: FillElement = androidx.compose.foundation.layout.c_2.b
                    // The box centres its children, and its second argument is false.
                    val boxPolicy = BoxMeasure.measurePolicy(Alignments.CENTER, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = ModifierUtils.materialize(fillSize, composer)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    // When inserting, a new node is created with the factory. Otherwise the node
                    // already in the slot table is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                    ComposeNodeSetter.set(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = NodeSetters.SET_COMPOSITION_LOCALS
                    ComposeNodeSetter.set(setLocals, boxLocals, composer)
                    val setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH
                    // Refresh the node's key hash when inserting or when it changed
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeUpdater.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposeNodeSetter.set(setModifier, boxModifier, composer)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val playerModifier = androidx.compose.foundation.layout.a_2.d(fillWidth)
                    // The player is emitted before the row, so the row, emitted later in the same
                    // box, sits above the video.
                    VideoScreensKt.videoPlayer(source, playerModifier, startPosition, autoPlay, playerState, controls, composer, 48, 0)
                    val topStart = Alignments.TOP_START
                    // The bar modifier is built from the fill element, the TOP_START alignment and
                    // 12.
                    val barModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.b_2.a.a(fillWidth, topStart), 12)
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // The row starts its children at the start edge and centres them vertically.
                    val rowPolicy = RowMeasure.measurePolicy(Arrangements.START, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val materializedRow = ModifierUtils.materialize(barModifier, composer)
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
                    val backContent = ScreenSingletons.iconButtonContent
                    // The back button calls onBack and draws its content from
                    // ScreenSingletons.iconButtonContent.
                    ButtonComponents.iconButton(onBack, null, false, null, backContent, composer, 196608, 30)
                    val currentTitle = title
                    // A blank title is replaced by a fixed fallback text. For example, a title of
                    // three spaces shows the fallback, while "Clip" is shown as it is.
                    val titleText = if (TextChecks.isBlank(currentTitle)) "Vidora 视频" else currentTitle
                    val white = ColorUtils.WHITE
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with fill true gives the title the row width left after the
                    // back button. The text is drawn in white.
                    TextKt.Text(titleText, LayoutWeightElement(1.0F, true), white, 0L, null, 0L, 0L, 0, false, 1, 0, null,
                        composer, 384, 3072, 122872)
                    // These two calls close the row node and then the box node, matching the two
                    // startReusableNode calls above.
                    composer.end(true)
                    composer.end(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer layer is drawn on a black surface sized by the fill element.
                    val fillSize: FillElement = androidx.compose.foundation.layout.c_2.b
                    val black = ColorUtils.BLACK
                    val currentTitle = title
                    // The inner instance copies every field except variant, which is set to 0, so
                    // the surface content is the box branch above.
                    Surfaces.surface(fillSize, null, black, 0L, 0.0F, 0.0F,
                        ComposableLambdas.remember(1374766067,
                            VideoInfoContent(0, startPosition, onBack, controls, source, currentTitle, playerState, autoPlay),
                            composer),
                        composer, 12583302, 122)
                }
            }
        }
        return Unit.INSTANCE
    }
}
