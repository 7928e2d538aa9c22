// Stand-in bridge for the library function androidx.compose.runtime.Updater.set(value, block)
// (JVM name Updater.set-impl(Composer, V, Function2), a member of a value class), called by the
// minified v1.b_2.A with its arguments in another order (R8 proto normalisation):
// (block, value, composer).
package v1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object ComposeNodeSetter {
    @JvmStatic
    fun <T, V> set(block: T.(V) -> Unit, value: V, composer: Composer) {
        Updater<T>(composer).set(value, block)
    }
}
