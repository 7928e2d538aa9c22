// Stand-in bridge for the library function
// androidx.compose.foundation.lazy.LazyListScope.item(key, contentType, content), called in its
// lowered $default form by the minified e1.i.k(scope, key, content, mask) with a
// ComposableLambdaImpl as the content. Kotlin can't hand that lambda to the @Composable
// parameter, so the bridge calls LazyListScope.item$default under its real JVM signature;
// R8 dropped the contentType argument, whose $default bit (1) the callers' mask sets.
package e1

import androidx.compose.foundation.lazy.LazyListScope
import bridge.LoweredCall

object LazyListItems {
    private val method by lazy {
        LoweredCall.method(
            "androidx.compose.foundation.lazy.LazyListScope", "item\$default",
            "androidx.compose.foundation.lazy.LazyListScope", "java.lang.Object", "java.lang.Object",
            "kotlin.jvm.functions.Function3", "int", "java.lang.Object",
        )
    }

    /** [content] is the item's body, a Function3<LazyItemScope, Composer, Int, Unit>. */
    @JvmStatic
    fun item(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
        LoweredCall.call(method, scope, key, null, content, mask, null)
    }
}
