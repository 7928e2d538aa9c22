/*
 * Carries out one two-argument operation chosen by kind. Most kinds are fold steps over coroutine
 * context elements: adding elements, joining their text, counting them, finding the first
 * thread-context element, merging an element into a context, and applying thread-context updates
 * into a shared state. Kind 0 instead redraws ScreenContent with the given composer. Each branch
 * casts acc and element to the types it needs, so a wrong pairing of kind and arguments fails with
 * a cast error.
 */
package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import ui.ScreenContent

class FoldOperation : (Any?, Any?) -> Any? {
    @JvmField
    val kind: Int

    // Always builds the first operation; the argument is not used.
    constructor(kind: Int) {
        this.kind = 0
    }

    /**
     * marker is never read; it only marks a separate overload, which keeps the kind it is given.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    override fun invoke(acc: Any?, element: Any?): Any? = when (kind) {
        0 -> {
            val composer = acc as Composer
            element as Int
            // element is cast but not used, and the changed flags are built from the constant 1.
            ScreenContent(updateChangedFlags(1), composer)
            Unit
        }
        1 -> {
            val result = acc as Boolean
            element as CoroutineContext.Element
            result
        }
        2, 3 -> (acc as CoroutineContext).plus(element as CoroutineContext.Element)
        4 -> {
            val left = acc as String
            val right = element as CoroutineContext.Element
            // Joins the texts of the elements with a comma. Example: "" and A give "A", then "A"
            // and B give "A, B".
            if (left.isEmpty()) right.toString() else "$left, $right"
        }
        5 -> {
            acc as CoroutineContext
            element as CoroutineContext.Element
            // Removing the element's key first means a repeated key replaces the old element
            // instead of sitting beside it.
            val left = acc.minusKey(element.key)
            if (left == EmptyCoroutineContext) {
                element
            } else {
                // Keeps the continuation interceptor as the outermost element.
                val interceptor = left[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(left, element)
                } else {
                    val leftWithoutInterceptor = left.minusKey(ContinuationInterceptor)
                    if (leftWithoutInterceptor == EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        // Example: acc holds a job and an interceptor, and element is a name, so
                        // the result is ((job, name), interceptor).
                        CombinedContext(
                            CombinedContext(leftWithoutInterceptor, element),
                            interceptor,
                        )
                    }
                }
            }
        }
        6 -> {
            val count = acc as Int
            element as CoroutineContext.Element
            count + 1
        }
        7 -> {
            element as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val count = acc as? Int ?: 1
                if (count == 0) element else Integer.valueOf(count + 1)
            } else {
                acc
            }
        }
        8 -> {
            val found = acc as ThreadContextElement<*>?
            element as CoroutineContext.Element
            // Keeps the first thread-context element it meets; once one is found, later elements
            // never replace it.
            found ?: if (element is ThreadContextElement<*>) element else null
        }
        else -> {
            val state = acc as ThreadState
            val element = element as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // The old value is stored at the same index as its element, so values and elements
                // stay paired slot by slot. The arrays need room for every thread-context element
                // in the context, or the write fails.
                val oldValue = element.updateThreadContext(state.context)
                val index = state.i
                state.values[index] = oldValue
                state.i = index + 1
                @Suppress("UNCHECKED_CAST")
                state.elements[index] = element as ThreadContextElement<Any?>
            }
            state
        }
    }
}
