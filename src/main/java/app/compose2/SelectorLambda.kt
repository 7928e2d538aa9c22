/*
 * One lambda class serves three fixed selectors chosen by variant: 0 reads its argument as a
 * Number and returns Unit, 1 returns a candidate's depth, and any other value returns its viewport
 * height in the window.
 */
package app.compose2

import kotlin.jvm.internal.Lambda

class SelectorLambda(arity: Int, val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        val IGNORE_LONG = SelectorLambda(1, 0)
        val DEPTH_SELECTOR = SelectorLambda(1, 1)
        val HEIGHT_SELECTOR = SelectorLambda(1, 2)
    }

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                (p1 as Number).toLong()
                kotlin.Unit
            }
            1 -> (p1 as ScrollCaptureCandidate).depth
            else -> (p1 as ScrollCaptureCandidate).viewportBoundsInWindow.height
        }
    }
}
