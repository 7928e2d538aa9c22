package app.compose2

import androidx.compose.runtime.collection.MutableVector
import kotlin.jvm.internal.FunctionReferenceImpl

class ItemConsumer(
    arity: Int, flags: Int,
    ownerClass: Class<*>?, receiver: Any?, name: String, sig: String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, sig, flags), Function1<Any?, Any?> {
    /**
     * Appends each candidate to the receiver, a MutableVector; any other argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val item = p1 as ScrollCaptureCandidate
        @Suppress("UNCHECKED_CAST") (receiver as MutableVector<ScrollCaptureCandidate>).add(item)
        return kotlin.Unit
    }
}
