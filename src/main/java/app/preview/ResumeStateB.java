/*
 * Continuation for SizedMeasurePolicy.resolveInfo. Resuming stores the result, marks the
 * resumption in resumeFlags, and calls resolveInfo again with itself.
 */
package app.preview;

import app.coroutines.Continuation;
import app.task.TaskHandle;

public final class ResumeStateB extends Continuation {

    public SizedMeasurePolicy pendingState;
    public Object pendingValue;
    public int resumeFlags;
    public TaskHandle pendingTask;
    public final SizedMeasurePolicy owner;

    public ResumeStateB(SizedMeasurePolicy owner, Continuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public Object resumeWith(Object result) {
        pendingValue = result;
        // Integer.MIN_VALUE is the same sign bit as 0x80000000.
        resumeFlags |= Integer.MIN_VALUE;
        return owner.resolveInfo(this);
    }
}
