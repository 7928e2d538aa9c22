// Bridges standing in for Compose members whose JVM names Java can't write: Density's
// TextUnit.toPx() (toPx--R2X_6o) and Float.toSp() (toSp-kPz2Gy4), and Color's toArgb()
// (ColorKt.toArgb-8_81llA), each taking and giving the packed forms that minified Java code holds.
package app.density

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

object UnitConversions {
    /** Hands on to `with(density) { TextUnit(packed).toPx() }`. */
    @JvmStatic
    fun toPx(density: Density, packed: Long): Float = with(density) { TextUnit(packed).toPx() }

    /** Hands on to `with(density) { px.toSp() }` and returns the packed TextUnit. */
    @JvmStatic
    fun toSp(density: Density, px: Float): Long = with(density) { px.toSp() }.packedValue

    /** Hands on to `Color(packed).toArgb()`. */
    @JvmStatic
    fun toArgb(packed: Long): Int = Color(packed.toULong()).toArgb()
}
