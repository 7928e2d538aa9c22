// Stand-in bridge for the library function androidx.compose.foundation.layout.rowMeasurePolicy
// (RowKt.rowMeasurePolicy, a @Composable), called in lowered form by the minified c1.j1_2.a:
// (horizontalArrangement, verticalAlignment, composer, $changed). Plain Kotlin can't call a
// @Composable with an explicit Composer, so the bridge calls the lowered JVM method.
package c1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import bridge.LoweredCall

object RowMeasure {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy",
            "androidx.compose.foundation.layout.Arrangement\$Horizontal",
            "androidx.compose.ui.Alignment\$Vertical", "androidx.compose.runtime.Composer", "int",
        )
    }

    @JvmStatic
    fun measurePolicy(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy =
        LoweredCall.call(method, horizontalArrangement, verticalAlignment, composer, changed) as MeasurePolicy
}
