// Bridge standing in for Compose ui-unit's TextUnitType equality (androidx.compose.ui.unit.TextUnitType,
// JVM name equals-impl0, which Java can't name), as minified code calls it on two unit bits.
package app.density

import androidx.compose.ui.unit.TextUnitType

object p_2 {
    /** True when both unit bits name the same TextUnitType. */
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = TextUnitType(first) == TextUnitType(second)
}
