/*
 * Supplies the bodies of three composable lambdas, picked by kind. Kind 0 passes
 * AttachmentIcons.icon() to s1.n1_2.b, a 4.dp-wide Modifier to c1.b_2.c, and one of two fixed
 * strings, chosen by ne.j_2.C(label), to h5_2.b. Kind 1 and every other kind pass label itself to
 * h5_2.b with 16.dp horizontal padding and the theme's primary color. Each branch casts the
 * untyped receiver first, then either skips to the group end or emits its content.
 */
package app.comments

import app.util.AttachmentIcons
import s1.h5_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bridge.colorScheme

/**
 * kind is read on every invoke to pick a branch. Kind 0 never shows label and only tests it, while
 * the other kinds show it as it stands.
 */
class ItemLambda(
    val label: String,
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(
        `$this$TextButton`: Any?,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Any kind other than 0 or 1 falls to else, which matches kind 1 except for 4.dp instead
        // of 6.dp of vertical padding.
        when (kind) {
            0 -> {
                // Kind 0 expects a androidx.compose.foundation.layout.RowScope receiver, and kinds 1 and else expect an androidx.compose.foundation.lazy.LazyItemScope. A
                // receiver of another type throws ClassCastException.
                val `$this$TextButton` = `$this$TextButton` as androidx.compose.foundation.layout.RowScope
                val `$composer` = `$composer`
                val `$changed` = `$changed`
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((`$changed` and 17) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    s1.n1_2.b(AttachmentIcons.icon(), null, null, 0L, `$composer`, 48, 12)
                    c1.b_2.c(Modifier.width(4.dp), `$composer`)
                    // The label text itself never appears in this branch, since it only decides
                    // which of the two fixed strings is passed on.
                    h5_2.b(if (ne.j_2.C(label)) "附件不可用" else "打开附件", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 131070)
                }
            }
            1 -> {
                val `$this$item` = `$this$TextButton` as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = `$composer`
                val `$changed` = `$changed`
                // For example, $changed = 16 gives 16 and 17 = 16, so the text is skipped if the
                // composer allows it, while $changed = 17 gives 17 and the text is emitted again.
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    h5_2.b(label, Modifier.padding(16.dp, 6.dp), colorScheme(`$composer`).primary.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, null, `$composer`, 48, 0, 131064)
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            else -> {
                val `$this$item` = `$this$TextButton` as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = `$composer`
                val `$changed` = `$changed`
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    h5_2.b(label, Modifier.padding(16.dp, 4.dp), colorScheme(`$composer`).primary.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, null, `$composer`, 48, 0, 131064)
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
    }
}
