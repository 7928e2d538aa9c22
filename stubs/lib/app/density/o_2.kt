// Bridge standing in for two members of Compose ui-unit's TextUnit value class
// (androidx.compose.ui.unit.TextUnit, JVM names getRawType-impl and getValue-impl, which Java can't
// name), as minified code calls them on a packed TextUnit: o_2.b(packed) and o_2.c(packed).
package app.density

import androidx.compose.ui.unit.TextUnit

object o_2 {
    /** The unit bits of the packed TextUnit (4294967296 for sp, 8589934592 for em). */
    @JvmStatic
    fun b(packed: Long): Long = TextUnit(packed).rawType

    /** The number of the packed TextUnit. */
    @JvmStatic
    fun c(packed: Long): Float = TextUnit(packed).value
}
