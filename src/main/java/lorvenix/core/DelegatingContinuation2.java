/*
 * Holds the suspended state of SessionManager.replaceSession for one manager: an object, a name, a
 * mutex, the last resumed value and an int of flags. invokeSuspend stores the value, sets the sign
 * bit of the flags and calls replaceSession on the same manager again, passing itself as the
 * continuation.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation2 extends ContinuationImpl {
    public final SessionManager delegate;
    public Object resultHolder;
    public String resultName;
    public kotlinx.coroutines.sync.Mutex resultState;
    public Object resultValue;
    public int resultFlags;

    public DelegatingContinuation2(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // the sign bit marks the call as a resumption
        this.resultFlags |= Integer.MIN_VALUE;
        return this.delegate.replaceSession(null, null, this);
    }
}
