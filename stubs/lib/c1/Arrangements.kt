// Stand-in bridge for the library function androidx.compose.foundation.layout.Arrangement.spacedBy(Dp)
// (JVM name spacedBy-0680j_4), called by the minified c1.i.g(dp) with the Dp as its float.
package c1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object Arrangements {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
