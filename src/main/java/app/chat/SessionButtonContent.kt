package app.chat

import androidx.compose.foundation.layout.c_2
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.RowScope
import material.AppColors
import material.LocalContentColor
import material.Text
import androidx.compose.runtime.Composer

/**
 * One instance per button label, chosen by index, so a single class renders the text of every
 * session button.
 */
class SessionButtonContent(val index: Int) : ThreeArgFunction<ButtonScope, Composer, Int, Unit> {
    /**
     * Each index must match a branch in invoke; 29, and any index not listed, falls into the final
     * branch.
     */
    companion object {
        val cancel = SessionButtonContent(0)
        val save = SessionButtonContent(1)
        val favorite = SessionButtonContent(2)
        val upgradeToNormal = SessionButtonContent(3)
        val send = SessionButtonContent(4)
        val searchMessages = SessionButtonContent(5)
        val forward = SessionButtonContent(6)
        val discard = SessionButtonContent(7)
        val retry = SessionButtonContent(8)
        val deleteSession = SessionButtonContent(9)
        val cancelAction = SessionButtonContent(10)
        val deleteAction = SessionButtonContent(11)
        val cancelEdit = SessionButtonContent(12)
        val markUnread = SessionButtonContent(13)
        val reply = SessionButtonContent(14)
        val closeDialog = SessionButtonContent(15)
        val hideSession = SessionButtonContent(16)
        val undo = SessionButtonContent(17)
        val closeInfo = SessionButtonContent(18)
        val retryDialog = SessionButtonContent(19)
        val closeOptions = SessionButtonContent(20)
        val closePanel = SessionButtonContent(21)
        val shareMedia = SessionButtonContent(22)
        val openAttachment = SessionButtonContent(23)
        val cancelUpload = SessionButtonContent(24)
        val manageTimerMessages = SessionButtonContent(25)
        val bluetooth = SessionButtonContent(26)
        val retryLater = SessionButtonContent(27)
        val sessionNote = SessionButtonContent(28)
        val endTemporarySession = SessionButtonContent(29)
    }

    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        // Inputs unchanged and composer skipping: leave the group as it is
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        // The else branch shows the end-temporary-session label, so an index outside 0..28 renders
        // that text instead of failing.
        when (index) {
            0 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            1 -> Text("保存", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            2 -> Text("收藏", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Branches that pass c_2.a also use different trailing integers from the plain ones;
            // when adding or dropping c_2.a, copy the arguments from a matching branch.
            3 -> Text("升级为普通会话", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            4 -> Text("发送", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            5 -> Text("搜索消息", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            6 -> Text("转发", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            7 -> Text("丢弃", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            8 -> Text("重试", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            // Destructive labels take the error colour from LocalContentColor; the cast throws
            // ClassCastException if the provided value is not AppColors.
            9 -> Text(
                "删除会话", c_2.a, (composer.consume(LocalContentColor) as AppColors).error, 0L, null, 0L,
                0L, 0, false, 0, 0, null, composer, 54, 0, 131064
            )
            // Same text as indices 0, 12 and 24, but each is a separate instance, so changing one
            // label leaves the others as they are.
            10 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            11 -> Text(
                "删除", null, (composer.consume(LocalContentColor) as AppColors).error, 0L, null, 0L, 0L, 0,
                false, 0, 0, null, composer, 6, 0, 131066
            )
            12 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            13 -> Text("标记为未读", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            14 -> Text("回复", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            15 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            16 -> Text("隐藏会话", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            17 -> Text(
                "撤回", null, (composer.consume(LocalContentColor) as AppColors).error, 0L, null, 0L, 0L, 0,
                false, 0, 0, null, composer, 6, 0, 131066
            )
            18 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            19 -> Text("重试", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            20 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            21 -> Text("关闭", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            22 -> Text("共享媒体", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            23 -> Text("打开附件", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            24 -> Text("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            25 -> Text("管理定时消息", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            26 -> Text("蓝牙", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            27 -> Text("重试", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            28 -> Text("设置会话备注", c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068)
            else -> Text(
                "结束临时会话", c_2.a, (composer.consume(LocalContentColor) as AppColors).error, 0L, null, 0L,
                0L, 0, false, 0, 0, null, composer, 54, 0, 131064
            )
        }
    }
}
