/*
 * Renders one of several fixed button labels or list states as a Compose lambda, choosing the
 * branch by an index set at construction. The composer calls invoke with its flags, and each
 * branch first checks whether the group may be skipped before drawing anything. A branch draws a
 * plain text label, an icon followed by a spacer and a label, or an empty-state block. The flag
 * icon is built on first use and kept in FlagIcons.cachedFlag, so later compositions reuse the
 * same vector.
 */
package app.video

import app.dispatch.PathBuilder

import c1.SpacerKt

import kotlin.jvm.functions.Function3

import androidx.compose.ui.Modifier

import app.util.EmptyStateKt
import app.util.FlagIcons
import app.util.FullScreenIcons
import app.util.PlayVideoIcons

import o2.ColorUtils
import androidx.compose.ui.graphics.SolidColor

import kotlin.Unit

import s1.AppColors
import s1.ButtonComposable
import s1.LocalContentColor
import s1.TextKt

import u2.ImageVectorBuilder
import u2.VectorDefaults

import androidx.compose.runtime.Composer

/**
 * The index picks the branch in invoke. Values 0 through 13 have their own branches. Every other
 * value, including 14 and any negative number, falls to the final branch.
 */
class ActionButtonContent(@JvmField val index: Int) : Function3<Any, Composer, Int, Unit> {
    /**
     * The scope argument is read by no branch. Only composer and flags affect the result, and
     * every path returns Unit.
     */
    override fun invoke(scope: Any, composer: Composer, flags: Int): Unit {
        val modifier = Modifier.INSTANCE
        when(index) {
            0 -> {
                // Every branch uses this skip test: it passes only when bit 16 is set and bit 1 is
                // clear. For example, flags 16 gives 16 and 17 = 16, so the group is skipped if
                // the composer is skipping. Flags 17 or 0 always draw. This branch is the only one
                // that passes a colour, the error colour of the AppColors read from
                // LocalContentColor.local.
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("删除", null, (composer.consume(LocalContentColor.local) as AppColors).error, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
            1 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            2 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("发送", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            3 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("重新加载", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            4 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // The cached vector is null only until the first time this branch draws. After
                    // that, the build block is passed over.
                    var imageVector = FlagIcons.cachedFlag
                    // Build the Filled.Flag icon once and cache it
                    if (imageVector == null) {
                        // The icon is 24 by 24 in both size and viewport, so path coordinates map
                        // directly to icon units.
                        val builder = ImageVectorBuilder("Filled.Flag", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val solid = SolidColor(ColorUtils.BLACK)
                        // Traced outline: start at (14.4,6), line to (14,4), left to x=5, down 17
                        // to (5,21), right 2 to (7,21), up 7 to (7,14), right 5.6 to (12.6,14),
                        // then by (0.4,2) to (13,16), right 7 to (20,16), up to (20,6), and close
                        // back to the start.
                        val path = PathBuilder(5)
                        path.moveTo(14.4F, 6.0F)
                        path.lineTo(14.0F, 4.0F)
                        path.horizontalLineTo(5.0F)
                        path.verticalLineToRelative(17.0F)
                        path.horizontalLineToRelative(2.0F)
                        path.verticalLineToRelative(-7.0F)
                        path.horizontalLineToRelative(5.6F)
                        path.lineToRelative(0.4F, 2.0F)
                        path.horizontalLineToRelative(7.0F)
                        path.verticalLineTo(6.0F)
                        path.close()
                        // The path nodes are added with a solid black fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, solid)
                        imageVector = builder.build()
                        // Storing the vector here means only the first composition that reaches
                        // this branch pays for the build.
                        FlagIcons.cachedFlag = imageVector
                    }
                    // The icon is emitted before the spacer and the label, so it comes first in
                    // whatever layout the caller supplies.
                    ButtonComposable.icon(imageVector, null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.o(modifier, 4), composer)
                    TextKt.Text("举报", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            5 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // This branch uses a spacer argument of 6, while the flag and full-screen
                    // branches use 4.
                    ButtonComposable.icon(PlayVideoIcons.icon(), null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.o(modifier, 6), composer)
                    TextKt.Text("播放视频", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            6 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("提交", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            // Indexes 1, 7, 10, 12 and 13 draw the same label with identical arguments, so their
            // instances render the same content.
            7 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            8 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("回复", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            9 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    ButtonComposable.icon(FullScreenIcons.icon(), null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.o(modifier, 4), composer)
                    TextKt.Text("全屏播放", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            10 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            11 -> {
                // This branch shows an empty-state block built from two fixed strings instead of a
                // text label.
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else EmptyStateKt.emptyState("还没有评论", "来留下第一条评论吧", null, composer, 54)
            }
            12 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            13 -> {
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            else -> {
                // This branch covers index 14 and any index outside 0 to 13.
                if ((flags and 17) == 16 && composer.skipping) composer.skipToGroupEnd()
                else TextKt.Text("查看详情", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
        }
        return Unit.INSTANCE
    }

    /**
     * The companion holds one shared instance for each index from 0 to 14. A new instance with the
     * same index renders exactly the same content.
     */
    companion object {
        @JvmField val DELETE = ActionButtonContent(0)
        @JvmField val CANCEL_FIRST = ActionButtonContent(1)
        @JvmField val SEND = ActionButtonContent(2)
        @JvmField val RELOAD = ActionButtonContent(3)
        @JvmField val REPORT = ActionButtonContent(4)
        @JvmField val PLAY_VIDEO = ActionButtonContent(5)
        @JvmField val SUBMIT = ActionButtonContent(6)
        @JvmField val CANCEL_SECOND = ActionButtonContent(7)
        @JvmField val REPLY = ActionButtonContent(8)
        @JvmField val FULL_SCREEN = ActionButtonContent(9)
        @JvmField val CANCEL_THIRD = ActionButtonContent(10)
        @JvmField val NO_COMMENTS = ActionButtonContent(11)
        @JvmField val CANCEL_FOURTH = ActionButtonContent(12)
        @JvmField val CANCEL_FIFTH = ActionButtonContent(13)
        @JvmField val VIEW_DETAILS = ActionButtonContent(14)
    }
}
