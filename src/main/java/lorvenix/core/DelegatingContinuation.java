/*
 * Keeps state across a suspended UpdateManager.fetchManifest call: the owning manager, two saved
 * slots with one typed as a coroutine Mutex, the last resumed value, and a label.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public Object result;
    public int label;
    public final UpdateManager this$0;

    public DelegatingContinuation(UpdateManager updateManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = updateManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resumes the suspended call with the delivered result
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then hands this same object
        // back to fetchManifest.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchManifest(null, this);
    }
}
