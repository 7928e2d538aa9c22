// Stand-in bridge for the library function androidx.compose.material3.FilterChip
// (ChipKt.FilterChip), called in lowered form by the minified s1.s0_2.c: (selected, onClick,
// label, modifier, enabled, 4 of the optional parameters, composer, $changed, $default). FilterChip
// has the same 12 parameters in material3 1.3.x and 1.4.0 (selected 0, onClick 1, label 2,
// modifier 3, enabled 4, leadingIcon 5, trailingIcon 6, shape 7, colors 8, elevation 9, border 10,
// interactionSource 11); R8 dropped the second $changed int (always 0 here) and 3 of the optional
// parameters. Every caller seen passes null with the $default bit set in the 4 kept slots, so which
// ones they are is a guess (leadingIcon, trailingIcon, shape, colors); elevation, border and
// interactionSource always take their defaults.
package s1

import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import bridge.LoweredCall

object Chips {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.material3.ChipKt", "FilterChip",
            "boolean", "kotlin.jvm.functions.Function0", "kotlin.jvm.functions.Function2",
            "androidx.compose.ui.Modifier", "boolean", "kotlin.jvm.functions.Function2",
            "kotlin.jvm.functions.Function2", "androidx.compose.ui.graphics.Shape",
            "androidx.compose.material3.SelectableChipColors",
            "androidx.compose.material3.SelectableChipElevation",
            "androidx.compose.foundation.BorderStroke",
            "androidx.compose.foundation.interaction.MutableInteractionSource",
            "androidx.compose.runtime.Composer", "int", "int", "int",
        )
    }

    /** [label], [leadingIcon] and [trailingIcon] are composable Function2<Composer, Int, Unit>. */
    @JvmStatic
    fun filterChip(
        selected: Boolean,
        onClick: () -> Unit,
        label: Function<*>,
        modifier: Modifier?,
        enabled: Boolean,
        leadingIcon: Function<*>?,
        trailingIcon: Function<*>?,
        shape: Shape?,
        colors: SelectableChipColors?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        LoweredCall.call(
            method,
            selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors,
            null, null, null,
            composer, changed, 0, LoweredCall.addDefaults(default, 9, 10, 11),
        )
    }
}
