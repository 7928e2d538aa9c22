/*
 * Renders the body of a dialog text button through a three-argument composable callback. Kind 0
 * draws a filled DoneAll icon followed by a text label, and every other kind draws only a text
 * label. The companion holds shared instances for kinds 0 and 1.
 */
package notice.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import bridge.Icon
import bridge.Text

/**
 * Content of the dialog's text buttons.
 * Kind 0 = "全部已读" (icon + text), kind 1 = "知道了" (text only).
 */
class DialogButtonContent(val kind: Int) : Function3<RowScope, Composer, Int, Any> {
    companion object {
        val readAllButton = DialogButtonContent(0)
        val acknowledgeButton = DialogButtonContent(1)
    }

    override fun invoke(scope: RowScope, composer: Composer, flags: Int): Any {
        val changedBits = flags and 17
        // Trace: flags 16 masks to 16 and skips while the composer is skipping; flags 17 masks to
        // 17 and always draws.
        if (changedBits == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Any kind other than 0 takes the text-only branch, not just kind 1.
            if (this.kind != 0) {
                Text(
                    text = "知道了",
                    composer = composer,
                    n = 6
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.DoneAll,
                    contentDescription = null,
                    composer = composer,
                    n = 48
                )
                Text(
                    text = "全部已读",
                    composer = composer,
                    n = 6
                )
            }
        }
        return kotlin.Unit
    }
}
