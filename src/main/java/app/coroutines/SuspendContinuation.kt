/*
 * Holds the suspended state of a coroutine for PendingStep.execute. When the coroutine resumes,
 * n() stores the value, sets the top bit of label and calls execute again with this object.
 */
package app.coroutines

import androidx.lifecycle.v_2
import app.profile2.PendingStep
import kotlin.jvm.internal.w

class SuspendContinuation : kotlin.coroutines.jvm.internal.ContinuationImpl {
    @JvmField
    var target: v_2? = null
    @JvmField
    var refer: w? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    constructor(c: kotlin.coroutines.Continuation) : super(c) {
    }

    override fun n(value: Any?): Any? {
        this.result = value
        this.label = this.label or Int.MIN_VALUE
        return PendingStep.execute(null, this)
    }

}
