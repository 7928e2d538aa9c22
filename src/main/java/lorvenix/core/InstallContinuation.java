/*
 * Keeps the state of UpdateManager.installDownload across suspensions: the context, saved update,
 * label and latest result. On resume it stores the value and sets the sign bit of label to mark a
 * resumed call. It then re-enters installDownload with null, 0L and this continuation.
 */
package lorvenix.core;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstallContinuation extends ContinuationImpl {
    public Context context;
    public SavedAppUpdate savedUpdate;
    public Object result;
    public int label;
    public final UpdateManager updateManager;

    public InstallContinuation(UpdateManager updateManager, ContinuationImpl completion) {
        super(completion);
        this.updateManager = updateManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.updateManager.installDownload(null, 0L, this);
    }
}
