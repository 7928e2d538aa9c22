/*
 * Resumes NetworkProbe.probeNetwork after a suspension: invokeSuspend stores the delivered value
 * in result, flags label, and re-enters probeNetwork with this continuation and a null first
 * argument.
 */
package app.profile;

import java.util.List;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List list;
    public String title;
    public String content;
    public Object result;
    public int label;
    public final NetworkProbe owner;

    public ResultContinuation(NetworkProbe owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever probeNetwork returns, so either another suspension or the final value
        // goes back to the caller.
        return this.owner.probeNetwork(null, this);
    }
}
