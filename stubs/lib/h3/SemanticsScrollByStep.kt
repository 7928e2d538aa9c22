// Bridge standing in for the private lambda of Compose foundation's semanticsScrollBy
// (ScrollableKt$semanticsScrollBy$2.invokeSuspend$lambda$0, foundation-android 1.12.1), the
// (value, velocity) block it hands to animate(); minified code builds it as a merged lambda class
// with a selector int.
package h3

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Scrolls by the step from [previousValue] to the animated value and adds what was consumed to
 * [previousValue], as the library's lambda does. [selector] is the R8 merge selector (5) and is not
 * read.
 */
internal class SemanticsScrollByStep(
    private val previousValue: kotlin.jvm.internal.Ref.FloatRef?,
    private val scrollingLogic: ScrollingLogic,
    private val scope: NestedScrollScope?,
    @Suppress("UNUSED_PARAMETER") selector: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        val previous = previousValue!!
        val nestedScope = scope!!
        val delta = value - previous.element
        val consumed = with(scrollingLogic) {
            nestedScope.scrollBy(delta.reverseIfNeeded().toOffset(), NestedScrollSource.UserInput)
                .toFloat()
                .reverseIfNeeded()
        }
        previous.element += consumed
    }
}
