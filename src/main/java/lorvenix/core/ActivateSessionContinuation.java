/*
 * Keeps the state of SessionManager.activateSession across suspensions: the mutex, session, token,
 * stateValue, label and last result. On resume, invokeSuspend stores the incoming value and sets
 * the sign bit of label to mark a resumed call. It then re-enters activateSession with null
 * arguments and this continuation, so the saved state is used.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivateSessionContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object result;
    public SessionOwner session;
    public String token;
    public Object stateValue;
    public int label;
    public final SessionManager sessionManager;

    public ActivateSessionContinuation(SessionManager sessionManager, ContinuationImpl completion) {
        super(completion);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.activateSession(null, null, null, this);
    }
}
