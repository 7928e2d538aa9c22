// Bridge standing in for Compose ui-geometry's Size(width, height) (androidx.compose.ui.geometry.SizeKt),
// which app/painter calls as SizeUtils.toSize with a drawable's int sides and keeps packed, as the
// JVM form of the value class returns it.
package app.util

import androidx.compose.ui.geometry.Size

object SizeUtils {
    /** Hands on to `Size(width.toFloat(), height.toFloat())` and returns its packed value. */
    @JvmStatic
    fun toSize(width: Int, height: Int): Long = Size(width.toFloat(), height.toFloat()).packedValue
}
