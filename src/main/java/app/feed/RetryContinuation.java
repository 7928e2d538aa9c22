/*
 * Holds the suspended state of AuthRefreshCollector.handleAuthRefresh. The label, a
 * SessionAuthorization and the last result persist between resumptions, and n re-enters that
 * method with itself as the continuation.
 */
package app.feed;

import lorvenix.core.SessionAuthorization;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public SessionAuthorization authorization;
    public Object result;
    public final AuthRefreshCollector collector;

    public RetryContinuation(AuthRefreshCollector authRefreshCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = authRefreshCollector;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // mark the suspended call as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleAuthRefresh with null and this object, so that method relies on the
        // saved label and fields rather than on its first argument.
        return this.collector.handleAuthRefresh(null, this);
    }
}
