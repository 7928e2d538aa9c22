// Stand-in bridge for the library function androidx.compose.material3.Text(String, ...)
// (material3 1.4.0: TextKt.Text-Nvy7gAk, a @Composable with a JVM-mangled name). Its callers
// (minified s1.h5_2.b, readable material.TextKt.text) pass it in lowered form with 12 of the 17
// parameters of material3 1.3.x's Text--4IGK_g (fontStyle, fontFamily, textDecoration, textAlign
// and onTextLayout were dropped by R8 and always take their defaults) and $changed/$default bits
// at 1.3.x's positions; 1.4.0 inserted autoSize at position 3, so the bits are moved one up from
// fontSize on.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import bridge.LoweredCall

object TextKt {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.material3.TextKt", "Text-Nvy7gAk",
            "java.lang.String", "androidx.compose.ui.Modifier", "long",
            "androidx.compose.foundation.text.TextAutoSize", "long",
            "androidx.compose.ui.text.font.FontStyle", "androidx.compose.ui.text.font.FontWeight",
            "androidx.compose.ui.text.font.FontFamily", "long",
            "androidx.compose.ui.text.style.TextDecoration", "androidx.compose.ui.text.style.TextAlign",
            "long", "int", "boolean", "int", "int", "kotlin.jvm.functions.Function1",
            "androidx.compose.ui.text.TextStyle", "androidx.compose.runtime.Composer", "int", "int", "int",
        )
    }

    /**
     * 1.3.x position -> 1.4.0 position: text, modifier, color stay; fontSize, fontStyle,
     * fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
     * softWrap, maxLines, minLines, onTextLayout, style move one up.
     */
    private val newIndex = intArrayOf(0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17)

    /**
     * Colors and sizes come as the packed values of Color / TextUnit, overflow as TextOverflow's
     * int; a parameter whose $default bit is set takes Text's own default whatever is passed.
     */
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        letterSpacing: Long,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        val flags = LoweredCall.changed(intArrayOf(changed, changed1), newIndex, 18)
        // autoSize 3, fontStyle 5, fontFamily 7, textDecoration 9, textAlign 10, onTextLayout 16
        val defaults = LoweredCall.defaults(default, newIndex, 3, 5, 7, 9, 10, 16)
        LoweredCall.call(
            method,
            text, modifier, color, null, fontSize, null, fontWeight, null, letterSpacing, null, null,
            lineHeight, overflow, softWrap, maxLines, minLines, null, style,
            composer, flags[0], flags[1], defaults,
        )
    }
}
