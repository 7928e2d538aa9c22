/*
 * Renders one of fourteen composable branches, picked by the index stored in each instance,
 * through the three-argument function interface so an instance can be passed anywhere a receiver,
 * composer and change-mask lambda is expected. The companion holds one shared instance for each
 * index from 0 to 13, and invoke only forwards to e. Each branch first casts the receiver to the
 * scope type it expects, then tests the change mask together with composer.B(), and either calls
 * composer.R() or emits its content. Most branches emit a single string literal through h5_2.b,
 * while indexes 4, 10 and 11 make other calls.
 */
package app.profile

import app.util.AddFriendIcon
import app.util.EmptyStateView
import s1.h5_2
import s1.n1_2
import s1.v1_2

/**
 * index is fixed at construction and selects the branch in e on every call; any value outside 0 to
 * 12 lands in the else branch, including the 13 used by defaultCancelButton and any negative
 * number.
 */
class ProfileActionButtons(@JvmField val index: Int) : kotlin.jvm.functions.Function3<Any, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(receiver: Any, composer: androidx.compose.runtime.Composer, changed: Int): kotlin.Unit = e(receiver, composer, changed)

    /**
     * Returns Unit after exactly one branch runs. In each branch the receiver cast comes before
     * the mask test, so a receiver of the wrong scope type throws ClassCastException even when the
     * branch would otherwise take the composer.R() path.
     */
    fun e(receiver: Any, composer: androidx.compose.runtime.Composer, changed: Int): kotlin.Unit {
        when (index) {
            0 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                // The mask keeps only bits 0 and 4. For changed = 16 the result is 16, so
                // composer.B() is consulted. For 17 the result is 17 and for 0 it is 0, so both go
                // straight to the else side, and because && short-circuits, composer.B() is not
                // called at all.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Every plain-text branch passes the same trailing arguments: the composer, 6,
                    // 0 and 131070, which is 0x1FFFE with bits 1 to 16 set and bit 0 clear. Only
                    // the string literal differs from one branch to the next.
                    h5_2.b("\u53d6\u6d88\u4e0b\u8f7d", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            1 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u52a0\u8f7d\u66f4\u591a\u6587\u7ae0", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            2 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u52a0\u8f7d\u66f4\u591a\u4f5c\u54c1", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            3 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u52a0\u8f7d\u66f4\u591a\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            4 -> {
                // Index 4 is the only branch that expects c1.w. Index 11 expects androidx.compose.foundation.lazy.LazyItemScope, and every
                // other branch expects androidx.compose.foundation.layout.RowScope.
                receiver as c1.w
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Instead of a literal, this branch passes three fields read from
                    // ProfileSectionComposables in the first, third and fourth positions, followed
                    // after the composer by the constants 27654 (0x6C06) and 486 (0x1E6).
                    v1_2.a(ProfileSectionComposables.sectionHeadline, null, ProfileSectionComposables.sectionOverline, ProfileSectionComposables.sectionSupporting, null, null, 0.0f, 0.0f, composer, 27654, 486)
                }
            }
            5 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u6253\u5f00\u7cfb\u7edf\u901a\u77e5\u8bbe\u7f6e", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            6 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // This literal is the same escape sequence used in the index 8 and else
                    // branches, so cancelButton, cancelEditButton and defaultCancelButton all emit
                    // identical text.
                    h5_2.b("\u53d6\u6d88", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            7 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u6e05\u7406", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            8 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u53d6\u6d88", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            9 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u66f4\u6362", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            10 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Index 10 is the only branch that makes three calls. It passes the icon from
                    // AddFriendIcon.icon() with 48 and 12, then a value built from h2.o_2.b and
                    // 4f, then the text, all on the same composer and in that order.
                    n1_2.b(AddFriendIcon.icon(), null, null, 0L, composer, 48, 12)
                    c1.b_2.c(androidx.compose.foundation.layout.c_2.o(h2.o_2.b, 4f), composer)
                    h5_2.b("\u52a0\u597d\u53cb", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            11 -> {
                receiver as androidx.compose.foundation.lazy.LazyItemScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The empty-content branch calls EmptyStateView.EmptyState instead of h5_2.b,
                    // passing two literals, a null, the composer and 54 (0x36).
                    EmptyStateView.EmptyState("\u6682\u65e0\u53ef\u89c1\u5185\u5bb9", "\u8be5\u7528\u6237\u8fd8\u6ca1\u6709\u53d1\u5e03\u53ef\u89c1\u5185\u5bb9\uff0c\u6216\u5f53\u524d\u5185\u5bb9\u4e0d\u5bf9\u4f60\u5f00\u653e", null, composer, 54)
                }
            }
            12 -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u63d0\u4ea4", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
            else -> {
                receiver as androidx.compose.foundation.layout.RowScope
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    h5_2.b("\u53d6\u6d88", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                }
            }
        }
        return Unit
    }

    /**
     * One shared instance per index, created when the companion is initialized. Because an
     * instance holds nothing but its index, the same object can be handed to any number of
     * callers. Each field selects the branch with its index; for example, addFriendButton is 10
     * and defaultCancelButton is 13, which reaches the else branch.
     */
    companion object {
        @JvmField val cancelDownloadButton = ProfileActionButtons(0)
        @JvmField val loadMoreArticlesButton = ProfileActionButtons(1)
        @JvmField val loadMoreWorksButton = ProfileActionButtons(2)
        @JvmField val loadMoreDynamicButton = ProfileActionButtons(3)
        @JvmField val sectionCard = ProfileActionButtons(4)
        @JvmField val openNotificationSettingsButton = ProfileActionButtons(5)
        @JvmField val cancelButton = ProfileActionButtons(6)
        @JvmField val clearButton = ProfileActionButtons(7)
        @JvmField val cancelEditButton = ProfileActionButtons(8)
        @JvmField val changeButton = ProfileActionButtons(9)
        @JvmField val addFriendButton = ProfileActionButtons(10)
        @JvmField val emptyContentMessage = ProfileActionButtons(11)
        @JvmField val submitButton = ProfileActionButtons(12)
        @JvmField val defaultCancelButton = ProfileActionButtons(13)
    }
}
