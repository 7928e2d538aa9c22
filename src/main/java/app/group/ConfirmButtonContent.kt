/*
 * Renders a confirm button label inside a row, where the variant picks one of two fixed texts and
 * the saving flag changes either the color or the text.
 */
package app.group

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import s1.h5_2
import s1.t0_2
import s1.v0_2

private class ConfirmButtonContent(
    private val variant: Int,
    private val saving: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Variant 0 keeps one label and swaps only its color by saving; any other value keeps the
        // default color and swaps the text instead.
        when (variant) {
            0 -> {
                h5_2.b(
                    text = "\u786e\u8ba4",
                    color = if (saving) {
                        (v0_2.a.current as t0_2).w
                    } else {
                        (v0_2.a.current as t0_2).a
                    }
                )
            }
            else -> {
                h5_2.b(
                    text = if (saving) {
                        "\u4fdd\u5b58\u4e2d\u2026"
                    } else {
                        "\u4fdd\u5b58"
                    }
                )
            }
        }
    }
}
