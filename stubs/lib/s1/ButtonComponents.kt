// Stand-in bridges for three library functions that R8 merged into the minified class s1.t3_2,
// each called there in lowered form (..., composer, $changed, $default):
//   s1.t3_2.h -> androidx.compose.material3.TextButton     (ButtonKt.TextButton)
//   s1.t3_2.g -> androidx.compose.material3.OutlinedButton (ButtonKt.OutlinedButton)
//   s1.t3_2.f -> androidx.compose.material3.IconButton     (IconButtonKt.IconButton)
// TextButton/OutlinedButton have the same 10 parameters in material3 1.3.x and 1.4.0 (onClick 0,
// modifier 1, enabled 2, shape 3, colors 4, elevation 5, border 6, contentPadding 7,
// interactionSource 8, content 9); R8 kept 3 (TextButton) and 4 (OutlinedButton) of the six middle
// ones. Every caller seen passes null with the $default bit set there, so which ones were kept is
// not visible; the names below are a guess, and the parameters the bridge never passes always take
// their defaults. IconButton got a shape parameter (position 5, before content) in 1.4.0, so its
// content bits move from 5 to 6.
package s1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import bridge.LoweredCall

object ButtonComponents {
    private fun buttonMethod(name: String) =
        LoweredCall.method(
            "androidx.compose.material3.ButtonKt", name,
            "kotlin.jvm.functions.Function0", "androidx.compose.ui.Modifier", "boolean",
            "androidx.compose.ui.graphics.Shape", "androidx.compose.material3.ButtonColors",
            "androidx.compose.material3.ButtonElevation", "androidx.compose.foundation.BorderStroke",
            "androidx.compose.foundation.layout.PaddingValues",
            "androidx.compose.foundation.interaction.MutableInteractionSource",
            "kotlin.jvm.functions.Function3", "androidx.compose.runtime.Composer", "int", "int",
        )

    private val textButtonMethod by lazy { buttonMethod("TextButton") }

    private val outlinedButtonMethod by lazy { buttonMethod("OutlinedButton") }

    private val iconButtonMethod by lazy {
        LoweredCall.method(
            "androidx.compose.material3.IconButtonKt", "IconButton",
            "kotlin.jvm.functions.Function0", "androidx.compose.ui.Modifier", "boolean",
            "androidx.compose.material3.IconButtonColors",
            "androidx.compose.foundation.interaction.MutableInteractionSource",
            "androidx.compose.ui.graphics.Shape", "kotlin.jvm.functions.Function2",
            "androidx.compose.runtime.Composer", "int", "int",
        )
    }

    /** 1.3.x IconButton position -> 1.4.0 position (shape inserted at 5). */
    private val iconButtonIndex = intArrayOf(0, 1, 2, 3, 4, 6)

    /**
     * TextButton. [content] is the composable RowScope lambda (Function3<RowScope, Composer, Int,
     * Unit>); elevation (5), border (6) and interactionSource (8) always take their defaults.
     */
    @JvmStatic
    fun textButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        contentPadding: PaddingValues?,
        content: Function<*>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        LoweredCall.call(
            textButtonMethod,
            onClick, modifier, enabled, shape, colors, null, null, contentPadding, null, content,
            composer, changed, LoweredCall.addDefaults(default, 5, 6, 8),
        )
    }

    /**
     * OutlinedButton. [content] as for [textButton]; elevation (5) and interactionSource (8)
     * always take their defaults.
     */
    @JvmStatic
    fun outlinedButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        content: Function<*>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        LoweredCall.call(
            outlinedButtonMethod,
            onClick, modifier, enabled, shape, colors, null, border, contentPadding, null, content,
            composer, changed, LoweredCall.addDefaults(default, 5, 8),
        )
    }

    /**
     * IconButton, with the $changed/$default bits of material3 1.3.x's (onClick, modifier, enabled,
     * colors, interactionSource, content). [content] is a composable Function2<Composer, Int, Unit>;
     * interactionSource and the new shape always take their defaults.
     */
    @JvmStatic
    fun iconButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        colors: IconButtonColors?,
        content: Function<*>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val flags = LoweredCall.changed(intArrayOf(changed), iconButtonIndex, 7)
        LoweredCall.call(
            iconButtonMethod,
            onClick, modifier, enabled, colors, null, null, content,
            composer, flags[0], LoweredCall.defaults(default, iconButtonIndex, 4, 5),
        )
    }
}
