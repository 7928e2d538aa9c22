/*
 * Wraps a CoroutineContext, forwarding get and fold to it and rewrapping the results of plus and
 * minusKey. When combining or removing keys changes the element stored under v_2.Q, this context's
 * SendStepState, if it holds one, has its count reset to 0. Equality and hashing follow the
 * wrapped context.
 */
package core

import qe.v_2
import kotlin.coroutines.CoroutineContext

class ForwardingContext(
    val delegate: CoroutineContext
) : CoroutineContext {
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate[key]

    override operator fun plus(context: CoroutineContext): CoroutineContext {
        val result = delegate + context
        ComposeSupport.defaultFlags
        // Reset the state element when the new context carries a different one.
        (this[v_2.Q] as? SendStepState)?.apply {
            // For example, adding a context with a different element under v_2.Q resets the count.
            // Re-adding an equal element keeps it. The reset changes this context's element, not
            // the element in the new result.
            if (this != result[v_2.Q]) count = 0
        }

        return ForwardingContext(result)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val result = delegate.minusKey(key)
        ComposeSupport.defaultFlags
        (this[v_2.Q] as? SendStepState)?.apply {
            if (this != result[v_2.Q]) count = 0
        }

        return ForwardingContext(result)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    /**
     * This compares the delegate with other itself, not with other's delegate.
     */
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = "ForwardingCoroutineContext(delegate=$delegate)"
}
