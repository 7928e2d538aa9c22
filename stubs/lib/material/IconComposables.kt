// Stand-in bridge for the library function androidx.compose.material3.Icon(ImageVector, ...)
// (IconKt.Icon-ww6aTOc, a @Composable with a JVM-mangled name), called in lowered form by the
// minified s1.n1_2.b: (imageVector, contentDescription, modifier, tint, composer, $changed,
// $default). The parameter list is the same in material3 1.3.x and 1.4.0, so the bits pass as
// they are.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import bridge.LoweredCall

object IconComposables {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.material3.IconKt", "Icon-ww6aTOc",
            "androidx.compose.ui.graphics.vector.ImageVector", "java.lang.String",
            "androidx.compose.ui.Modifier", "long", "androidx.compose.runtime.Composer", "int", "int",
        )
    }

    /** tint is the packed value of a Color; with $default bit 3 set Icon uses LocalContentColor. */
    @JvmStatic
    fun icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        LoweredCall.call(method, imageVector, contentDescription, modifier, tint, composer, changed, default)
    }
}
