/*
 * Maps an integer kind to one fixed Chinese label. When it is invoked as a Function3 over
 * RowScope, Composer and a changed flag, it passes that label with the composer to h5_2.b, or
 * skips the composer group when nothing changed. The companion holds eight shared instances, one
 * for each kind from 0 to 7, so callers reuse them rather than building new ones. Kinds 2 and 5
 * differ from the rest by passing a value read through composer.consume(v0_2.a) as the third
 * argument.
 */
package app.group

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import s1.h5_2
import s1.t0_2
import s1.v0_2

/**
 * 群聊模块中按钮的文字内容，kind 决定显示哪一段文字
 */
class GroupDialogButtons(val kind: Int) : Function3<RowScope, Composer, Int, Unit> {

    // 参数未变化且允许跳过时，跳过本次重组
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Any kind outside 0 to 6, including 7 and negatives, falls to the else branch. Every
        // branch keeps the same guard. With changed = 16, 16 and 17 gives 16, so the call is
        // skipped only if composer.skipping is true. With changed = 17 or 0, the masked value is
        // not 16, so the label is always passed on.
        when (kind) {
            0 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b("群公告", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b("完成", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    // Unlike kinds 0, 1, 3, 4 and 6, this call reads a value from the composer via
                    // consume and casts it to t0_2, so that lookup runs on every invocation that
                    // is not skipped. The last argument also differs.
                    h5_2.b(
                        "删除", null, (composer.consume(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Shows the same text as kind 3, so the two instances make identical calls.
            4 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b(
                        "撤销", null, (composer.consume(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b("赞", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (((changed.toLong() and 17L) != 16L) || !composer.skipping) {
                    h5_2.b(
                        "编辑我的群名片", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        @JvmField
        val groupAnnouncementButton = GroupDialogButtons(0)
        @JvmField
        val doneButton = GroupDialogButtons(1)
        @JvmField
        val deleteButton = GroupDialogButtons(2)
        @JvmField
        val cancelButton = GroupDialogButtons(3)
        @JvmField
        val cancelButtonAlt = GroupDialogButtons(4)
        @JvmField
        val revokeButton = GroupDialogButtons(5)
        @JvmField
        val likeButton = GroupDialogButtons(6)
        /**
         * Kind 7 has no branch of its own and reaches the else case.
         */
        @JvmField
        val editCardButton = GroupDialogButtons(7)
    }
}
