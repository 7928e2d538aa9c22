/*
 * Supplies the text content for row-scoped session buttons as shared Compose lambdas, one per
 * label. Each companion constant is a SessionButtonContent with a fixed index. When invoke is
 * called with the row scope, composer and change flags, it first tries to skip recomposition and
 * otherwise makes one Text call chosen by that index. Some labels stretch to full width through
 * Modifier.fillMaxWidth(). Destructive labels read the error colour from LocalColorScheme, so they
 * need a ColorScheme provided higher in the composition.
 */
package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import material.TextKt.text as Text
import androidx.compose.runtime.Composer

/**
 * Holds only the index, so two instances with the same index render the same way. The RowScope
 * argument fits a row-content slot but is never read.
 */
class SessionButtonContent(val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Forty instances with indices 0 to 39 in declaration order. Several names map to the same
     * visible text: cancel, cancelAction, cancelEdit and cancelUpload all render the same cancel
     * label.
     */
    companion object {
        @JvmField val cancel = SessionButtonContent(0)
        @JvmField val save = SessionButtonContent(1)
        @JvmField val favorite = SessionButtonContent(2)
        @JvmField val upgradeToNormal = SessionButtonContent(3)
        @JvmField val send = SessionButtonContent(4)
        @JvmField val searchMessages = SessionButtonContent(5)
        @JvmField val forward = SessionButtonContent(6)
        @JvmField val discard = SessionButtonContent(7)
        @JvmField val retry = SessionButtonContent(8)
        @JvmField val deleteSession = SessionButtonContent(9)
        @JvmField val cancelAction = SessionButtonContent(10)
        @JvmField val deleteAction = SessionButtonContent(11)
        @JvmField val cancelEdit = SessionButtonContent(12)
        @JvmField val markUnread = SessionButtonContent(13)
        @JvmField val reply = SessionButtonContent(14)
        @JvmField val closeDialog = SessionButtonContent(15)
        @JvmField val hideSession = SessionButtonContent(16)
        @JvmField val undo = SessionButtonContent(17)
        @JvmField val closeInfo = SessionButtonContent(18)
        @JvmField val retryDialog = SessionButtonContent(19)
        @JvmField val closeOptions = SessionButtonContent(20)
        @JvmField val closePanel = SessionButtonContent(21)
        @JvmField val shareMedia = SessionButtonContent(22)
        @JvmField val openAttachment = SessionButtonContent(23)
        @JvmField val cancelUpload = SessionButtonContent(24)
        @JvmField val manageTimerMessages = SessionButtonContent(25)
        @JvmField val bluetooth = SessionButtonContent(26)
        @JvmField val retryLater = SessionButtonContent(27)
        @JvmField val sessionNote = SessionButtonContent(28)
        @JvmField val endTemporarySession = SessionButtonContent(29)
        @JvmField val ARCHIVE = SessionButtonContent(30)
        @JvmField val ARCHIVE_Z = SessionButtonContent(31)
        @JvmField val BLOCK = SessionButtonContent(32)
        @JvmField val CLOSE_INFO_X = SessionButtonContent(33)
        @JvmField val CLOSE_INFO_Y = SessionButtonContent(34)
        @JvmField val MUTE = SessionButtonContent(35)
        @JvmField val PIN = SessionButtonContent(36)
        @JvmField val SHARE = SessionButtonContent(37)
        @JvmField val UNMUTE = SessionButtonContent(38)
        @JvmField val UNPIN = SessionButtonContent(39)
    }

    /**
     * Emits a single Text for the index chosen at construction, unless the skip check ends the
     * group first; changed is read only by that check.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Inputs unchanged and composer skipping: leave the group as it is
        if ((changed and 0x11) == 16 && composer.skipping) {
            // For example, changed = 16 gives 16 and 0x11 = 16, so a skipping composer jumps to
            // the group end; changed = 17 gives 17, so the label is emitted again even while
            // skipping.
            composer.skipToGroupEnd()
            return
        }
        // The else branch shows the end-temporary-session label, so an index outside 0..28 and 30..39 renders
        // that text instead of failing.
        when (index) {
            // Plain labels pass no modifier and no colour, with 6 and 131070 as the trailing
            // integers, and this text appears again for indices 10, 12 and 24.
            0 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            1 -> Text("保存", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            2 -> Text("收藏", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Branches that pass Modifier.fillMaxWidth() also use different trailing integers from the plain ones;
            // when adding or dropping Modifier.fillMaxWidth(), copy the arguments from a matching branch.
            3 -> Text("升级为普通会话", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            4 -> Text("发送", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            5 -> Text("搜索消息", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            6 -> Text("转发", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            7 -> Text("丢弃", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Index 8 shares its retry text with indices 19 and 27.
            8 -> Text("重试", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Destructive labels take the error colour from LocalColorScheme; the cast throws
            // ClassCastException if the provided value is not ColorScheme.
            9 -> Text(
                "删除会话", Modifier.fillMaxWidth(), (composer.consume(LocalColorScheme) as ColorScheme).error.value.toLong(), 0L, null, 0L,
                0L, 0, false, 0, 0, null, composer, 54, 0, 131064
            )
            10 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // With the error colour but no modifier, the last integer is 131066, against 131064
            // when Modifier.fillMaxWidth() is also passed, as in index 9.
            11 -> Text(
                "删除", null, (composer.consume(LocalColorScheme) as ColorScheme).error.value.toLong(), 0L, null, 0L, 0L, 0,
                false, 0, 0, null, composer, 6, 0, 131066
            )
            12 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            13 -> Text("标记为未读", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            14 -> Text("回复", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Index 15 shares its close label with 18, 20, 21, 33 and 34, and each is a separate
            // literal, so changing one string does not change the others.
            15 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            16 -> Text("隐藏会话", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            // Like index 11, index 17 uses the error colour without Modifier.fillMaxWidth().
            17 -> Text(
                "撤回", null, (composer.consume(LocalColorScheme) as ColorScheme).error.value.toLong(), 0L, null, 0L, 0L, 0,
                false, 0, 0, null, composer, 6, 0, 131066
            )
            18 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            19 -> Text("重试", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            20 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            21 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Index 22 is one of the full-width labels without a colour, along with 3, 5, 13, 16,
            // 25 and 28, and all of them use 54 and 131068.
            22 -> Text("共享媒体", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            23 -> Text("打开附件", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            24 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            25 -> Text("管理定时消息", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            26 -> Text("蓝牙", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            27 -> Text("重试", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            28 -> Text("设置会话备注", Modifier.fillMaxWidth(), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            // Indices 30 and 31 render the same archive text, so ARCHIVE and ARCHIVE_Z look the
            // same on screen.
            30 -> Text("归档", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            31 -> Text("归档", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            32 -> Text("拉黑", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            33 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            34 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            35 -> Text("免打扰", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            36 -> Text("置顶", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            37 -> Text("分享", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            38 -> Text("取消免打扰", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // No branch exists for 29, so endTemporarySession reaches the else case below.
            39 -> Text("取消置顶", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            else -> Text(
                "结束临时会话", Modifier.fillMaxWidth(), (composer.consume(LocalColorScheme) as ColorScheme).error.value.toLong(), 0L, null, 0L,
                0L, 0, false, 0, 0, null, composer, 54, 0, 131064
            )
        }
    }
}
