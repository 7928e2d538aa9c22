// Stand-in bridges for the library function androidx.compose.foundation.layout.padding (Modifier
// extension, JVM-mangled), in the three forms R8 merged into the minified class
// androidx.compose.foundation.layout.a_2, Dp values as floats:
//   a_2.j(modifier, all)                                -> padding(all)          (padding-3ABfNKs)
//   a_2.k(modifier, horizontal, vertical)              -> padding(horizontal, vertical)
//                                                          (padding-VpY3zN4)
//   a_2.l(modifier, horizontal, vertical, $default)     -> padding(horizontal, vertical)
//                                                          (padding-VpY3zN4$default)
//   a_2.m(modifier, start, top, end, bottom, $default)  -> padding(start, top, end, bottom)
//                                                          (padding-qDBjuR0$default)
// A set $default bit takes the library default for that side, 0.dp.
package c1

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Paddings {
    private fun side(value: Float, default: Int, bit: Int): Dp =
        if (((default ushr bit) and 1) != 0) 0.dp else value.dp

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.padding(horizontal = side(horizontal, default, 0), vertical = side(vertical, default, 1))

    @JvmStatic
    fun padding(
        modifier: Modifier,
        start: Float,
        top: Float,
        end: Float,
        bottom: Float,
        default: Int,
    ): Modifier =
        modifier.padding(
            start = side(start, default, 0),
            top = side(top, default, 1),
            end = side(end, default, 2),
            bottom = side(bottom, default, 3),
        )
}
