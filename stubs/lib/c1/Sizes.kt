// Stand-in bridges for two JVM-mangled library functions of androidx.compose.foundation.layout
// (SizeKt) that R8 merged into the minified class androidx.compose.foundation.layout.c_2, Dp values
// as floats:
//   c_2.k(modifier, size)                  -> Modifier.size(size)          (size-3ABfNKs)
//   c_2.g(modifier, min, max, $default)    -> Modifier.heightIn(min, max)  (heightIn-VpY3zN4$default;
//                                             a set $default bit takes Dp.Unspecified)
// (c_2.a, the private FillWholeMaxWidth, needs no bridge: it is Modifier.fillMaxWidth().)
package c1

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Sizes {
    @JvmStatic
    fun size(modifier: Modifier, value: Float): Modifier = modifier.size(value.dp)

    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, default: Int): Modifier =
        modifier.heightIn(
            min = if ((default and 1) != 0) Dp.Unspecified else min.dp,
            max = if ((default and 2) != 0) Dp.Unspecified else max.dp,
        )
}
