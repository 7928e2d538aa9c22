/*
 * Resumes AppUpdateCheckWorker.doWork: each resumption saves the incoming value in result, sets
 * the sign bit of resultFlags, then calls doWork again, passing itself.
 */
package lorvenix.core;

import com.galnenia.lorvenix.core.AppUpdateCheckWorker;

/**
 * Suspension continuation for coroutine state machine.
 */
public final class UpdateCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AppUpdateCheckWorker owner;

    public Object result;
    public int resultFlags;

    public UpdateCheckContinuation(AppUpdateCheckWorker owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultFlags |= Integer.MIN_VALUE;
        // Whatever doWork returns goes straight back to the code that resumed this continuation.
        return owner.doWork(this);
    }
}
