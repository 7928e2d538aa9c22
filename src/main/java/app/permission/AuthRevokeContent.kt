/*
 * Provides eight shared Compose content lambdas, one per companion instance with kind 0 to 7.
 * invoke forwards to e, which branches on kind. Each branch first tests the changed flags together
 * with composer.B() and calls composer.R() instead of drawing when both hold. Otherwise it passes
 * a fixed string to h5_2.b, hands two strings to EmptyStateView.render, or calls p3_2.c.
 */
package app.permission

import app.ui.EmptyStateView
import s1.h5_2
import s1.p3_2
import s1.t0_2
import s1.v0_2
import androidx.compose.runtime.Composer

/**
 * Content slots of the authorization screens; [kind] selects which one is drawn.
 */
class AuthRevokeContent(@JvmField val kind: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Forwards all three arguments to e unchanged.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? =
        e(receiver, composerValue, changedValue)

    fun e(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                // For example, changed=0x10 masks to 16, so composer.R() runs when composer.B() is
                // true. changed=0x11 masks to 17 and always draws. The same test opens every
                // branch.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("拒绝", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                Unit
            }

            1 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Unlike kinds 0, 5 and 7, this call passes the w field of composer.k(v0_2.a)
                    // cast to t0_2 as its third argument, with mask 131066 instead of 131070.
                    // Kinds 3 and 6 do the same.
                    h5_2.b(
                        "撤销全部授权", null, (composer.k(v0_2.a) as t0_2).w, 0L, null, 0L, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131066,
                    )
                }
                Unit
            }

            2 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Passes a title and an explanation line to EmptyStateView.render, with null
                    // for the third argument and 54 as flags.
                    EmptyStateView.render(
                        "暂无第三方授权",
                        "使用合作伙伴登录并同意授权后会显示在这里",
                        null, composer, 54,
                    )
                }
                Unit
            }

            3 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b(
                        "确认撤销", null, (composer.k(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0,
                        0, null, composer, 6, 0, 131066,
                    )
                }
                Unit
            }

            4 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Passes only the layout value from androidx.compose.foundation.layout.c_2 and
                    // zero numbers to p3_2.c.
                    p3_2.c(androidx.compose.foundation.layout.c_2.a, 0L, 0L, 0, 0.0f, composer, 6)
                }
                Unit
            }

            5 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                Unit
            }

            6 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b(
                        "全部撤销", null, (composer.k(v0_2.a) as t0_2).w, 0L, null, 0L, 0L, 0, false, 0,
                        0, null, composer, 6, 0, 131066,
                    )
                }
                Unit
            }

            else -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("取消", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                Unit
            }
        }
    }

    companion object {
        /**
         * These eight instances cover every branch of e, and since kind is fixed at construction
         * they can be shared rather than rebuilt.
         */
        @JvmField
        val DENY_LABEL = AuthRevokeContent(0)

        @JvmField
        val REVOKE_ALL_AUTHORIZATIONS_LABEL = AuthRevokeContent(1)

        @JvmField
        val EMPTY_ITEM = AuthRevokeContent(2)

        @JvmField
        val CONFIRM_REVOKE_LABEL = AuthRevokeContent(3)

        @JvmField
        val LOADING_ITEM = AuthRevokeContent(4)

        @JvmField
        val REVOKE_CANCEL_LABEL = AuthRevokeContent(5)

        @JvmField
        val REVOKE_ALL_LABEL = AuthRevokeContent(6)

        /**
         * kind 7 has no case of its own and falls to the else branch.
         */
        @JvmField
        val REVOKE_ALL_CANCEL_LABEL = AuthRevokeContent(7)
    }
}
