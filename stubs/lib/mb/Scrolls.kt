// Stand-in bridges for two library functions of androidx.compose.foundation (ScrollKt) that R8
// merged into the minified class mb.g1_2:
//   mb.g1_2.c(modifier, state, vertical) -> Modifier.verticalScroll(state) when vertical, else
//       Modifier.horizontalScroll(state) (R8 kept only the shared private ScrollKt.scroll with its
//       orientation flag; enabled, flingBehavior and reverseScrolling are the defaults)
//   mb.g1_2.b(composer) -> rememberScrollState() (a @Composable: ScrollKt.rememberScrollState(int,
//       Composer, int, int), initial = 0 left to its default)
package mb

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bridge.LoweredCall

object Scrolls {
    private val rememberMethod by lazy {
        LoweredCall.method(
            "androidx.compose.foundation.ScrollKt", "rememberScrollState",
            "int", "androidx.compose.runtime.Composer", "int", "int",
        )
    }

    @JvmStatic
    fun scroll(modifier: Modifier, state: ScrollState, vertical: Boolean): Modifier =
        if (vertical) modifier.verticalScroll(state) else modifier.horizontalScroll(state)

    @JvmStatic
    fun rememberScrollState(composer: Composer): ScrollState =
        LoweredCall.call(rememberMethod, 0, composer, 0, 1) as ScrollState
}
