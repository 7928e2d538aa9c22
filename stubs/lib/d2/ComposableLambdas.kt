// Stand-in bridge for the library function
// androidx.compose.runtime.internal.rememberComposableLambda(key, tracked, block) (a @Composable,
// ComposableLambdaKt.rememberComposableLambda(int, boolean, Object, Composer, int)), called in
// lowered form by the minified d2.m_2.d: (key, block, composer). R8 dropped the constant arguments,
// which the bridge puts back as the Compose compiler writes them: tracked = true and
// $changed = 0b110110 (key and tracked static).
package d2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import bridge.LoweredCall

object ComposableLambdas {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.runtime.internal.ComposableLambdaKt", "rememberComposableLambda",
            "int", "boolean", "java.lang.Object", "androidx.compose.runtime.Composer", "int",
        )
    }

    /** [block] is the lambda body, a Function2<Composer, Int, Unit> (or FunctionN with params). */
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        LoweredCall.call(method, key, true, block, composer, 54) as ComposableLambda
}
