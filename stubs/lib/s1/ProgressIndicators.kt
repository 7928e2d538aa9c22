// Stand-in bridge for the library function androidx.compose.material3.CircularProgressIndicator
// (the indeterminate one), called in lowered form by the minified s1.p3_2.a: (modifier, color,
// strokeWidth, trackColor, strokeCap, composer, $changed, $default) with the positions of material3
// 1.3.x's CircularProgressIndicator-LxG7B9w. In 1.4.0 that one is a hidden binary-compatibility
// stub; the current one, CircularProgressIndicator-4lLiAd8, adds gapSize at position 5, which the
// bridge leaves at its default.
package s1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bridge.LoweredCall

object ProgressIndicators {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.material3.ProgressIndicatorKt", "CircularProgressIndicator-4lLiAd8",
            "androidx.compose.ui.Modifier", "long", "float", "long", "int", "float",
            "androidx.compose.runtime.Composer", "int", "int",
        )
    }

    /**
     * Colors come as packed Color values, strokeWidth as Dp's float, strokeCap as StrokeCap's int;
     * a parameter whose $default bit is set takes the library's default.
     */
    @JvmStatic
    fun circularProgressIndicator(
        modifier: Modifier?,
        color: Long,
        strokeWidth: Float,
        trackColor: Long,
        strokeCap: Int,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        LoweredCall.call(
            method,
            modifier, color, strokeWidth, trackColor, strokeCap, 0f,
            composer, changed, LoweredCall.addDefaults(default, 5),
        )
    }
}
