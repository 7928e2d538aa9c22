package app.compose2

import kotlin.jvm.internal.a_2
import vector.CandidateVector

class ItemConsumer(
    arity: Int, flags: Int,
    ownerClass: Class<*>?, receiver: Any?, name: String, sig: String
) : a_2(arity, flags, ownerClass, receiver, name, sig), Function1<Any?, Any?> {
    /**
     * Appends each candidate to P as a CandidateVector; any other argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val item = p1 as ScrollCaptureCandidate
        (P as CandidateVector).add(item)
        return kotlin.Unit
    }
}
