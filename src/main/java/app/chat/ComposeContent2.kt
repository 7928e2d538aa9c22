/*
 * Builds one of several Compose content blocks, picked by caseId, from the same MutableIntState.
 * The state means different things per branch: case 0 reads it as a seconds count for an
 * auto-delete label, case 3 as the index of the selected tab, cases 1 and 2 and any caseId outside
 * 0 to 4 turn it into text, and case 4 passes it, along with a ScreenComposable built on it, to
 * s1.c5_2.a. Each invoke takes the composer from p2 and the change bits from p3, and only case 3
 * reads p1, as a RowScope.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import app.feed.IndexSelector
import app.feed.ScreenComposable
import app.nav.Tab
import app.feed.TabsComposable
import app.util.r8_2

// Composable content blocks selected by caseId, all driven by the same int state.
class ComposeContent2(val deleteTime: MutableIntState, val caseId: Int) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseId) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // The content calls are bypassed, and composer.R() is called instead, only when
                // bit 0x10 of changed is set, bit 0x01 is clear and composer.B() returns true; for
                // example changed 16 can take that path, while 17 or 0 never does.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The label follows the value: 86400 gives "自动删除：24 小时", 604800 gives "自动删除：7
                    // 天", 2592000 gives "自动删除：30 天", any other positive value such as 3600 gives
                    // "自动删除：已开启", and zero or a negative value gives "自动删除消息".
                    s1.h5_2.b(if (deleteTime.intValue > 0) "自动删除：${when (deleteTime.intValue) { 86400 -> "24 小时"; 604800 -> "7 天"; 2592000 -> "30 天"; else -> "已开启" }}" else "自动删除消息", androidx.compose.foundation.layout.c_2.a, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
                }
                return
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Cases 1 and 2 make the same three calls, with the value going to r.q_2.c
                    // together with the prefix "分享 ", while the fallback branch passes the bare
                    // number instead.
                    s1.n1_2.b(r8_2.a(), null, null, 0L, composer, 48, 12)
                    c1.b_2.c(androidx.compose.foundation.layout.c_2.o(h2.o_2.b, 4), composer)
                    s1.h5_2.b(r.q_2.c(deleteTime.intValue, "分享 "), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                return
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    s1.n1_2.b(r8_2.a(), null, null, 0L, composer, 48, 12)
                    c1.b_2.c(androidx.compose.foundation.layout.c_2.o(h2.o_2.b, 4), composer)
                    s1.h5_2.b(r.q_2.c(deleteTime.intValue, "分享 "), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                return
            }
            3 -> {
                val row = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    // When the row bits of changed are unset, 4 is added if composer.g(row)
                    // returns true and 2 otherwise, so the 0x13 test below always sees one of them
                    // set.
                    changed = changed or if (composer.g(row)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.B()) {
                    composer.R()
                } else {
                    // One navigation item per tab; the click handler is remembered per index.
                    Tab.items.forEachIndexed { index, tabItem ->
                        val selected = deleteTime.intValue == index
                        // An item is selected when the state equals its index, so a value of 2
                        // marks the third item and a value outside the item range marks none.
                        composer.W(-1633490746)
                        // A new IndexSelector is built and handed to composer.g0 only when invalid
                        // is true or composer.L() returns v1.k_2.a; otherwise the object returned
                        // by composer.L() is reused.
                        val invalid = composer.g(deleteTime) or composer.e(index)
                        var onClick = composer.L()
                        if (invalid || onClick == v1.k_2.a) {
                            onClick = IndexSelector(index, deleteTime, 0)
                            composer.g0(onClick)
                        }
                        composer.p(false)
                        // The row bits of changed (mask 0xe) are forwarded, combined with the
                        // fixed flags 0x180c00.
                        s1.t2_2.b(row, selected, onClick as Function0<Unit>, d2.m_2.d(-606365134, TabsComposable(tabItem, 0), composer), null, false, d2.m_2.d(1580337205, TabsComposable(tabItem, 1), composer), false, null, composer, (changed and 0xe) or 0x180c00)
                    }
                }
                return
            }
            4 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    s1.c5_2.a(deleteTime.intValue, null, 0L, 0L, null, null, d2.m_2.d(1853643176, ScreenComposable(deleteTime, 1), composer), composer, 1572864)
                }
                return
            }
        }
        // This path runs for any caseId other than 0 to 4 and repeats the calls of cases 1 and 2,
        // except that it passes deleteTime.intValue.toString(), so 604800 appears as "604800".
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.R()
        } else {
            s1.n1_2.b(r8_2.a(), null, null, 0L, composer, 48, 12)
            c1.b_2.c(androidx.compose.foundation.layout.c_2.o(h2.o_2.b, 4), composer)
            s1.h5_2.b(deleteTime.intValue.toString(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }
}
