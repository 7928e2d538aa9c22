package app.flow

import kotlin.jvm.internal.Ref
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    val owner: StateStore, completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var resultRef: Ref.IntRef? = null
    var resultBits: Int = 0;
    override fun invokeSuspend(result: Any?): Any? {
        // The sign bit tells the suspend function that it is being resumed
        resultBits = resultBits or Int.MIN_VALUE;
        this.result = result;
        // The flagged resultBits and stored result reach readState through this continuation.
        return owner.readState(null, false, this);
    }

}
