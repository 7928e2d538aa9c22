// Stand-in bridge for the library function androidx.compose.foundation.layout.columnMeasurePolicy
// (ColumnKt.columnMeasurePolicy, a @Composable), called in lowered form by the minified c1.t_2.a:
// (verticalArrangement, horizontalAlignment, composer, $changed). Plain Kotlin can't call a
// @Composable with an explicit Composer, so the bridge calls the lowered JVM method.
package c1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import bridge.LoweredCall

object ColumnMeasure {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy",
            "androidx.compose.foundation.layout.Arrangement\$Vertical",
            "androidx.compose.ui.Alignment\$Horizontal", "androidx.compose.runtime.Composer", "int",
        )
    }

    @JvmStatic
    fun measurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy =
        LoweredCall.call(method, verticalArrangement, horizontalAlignment, composer, changed) as MeasurePolicy
}
