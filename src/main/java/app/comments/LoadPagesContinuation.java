/*
 * Resume object for DynamicDetailScreenKt.loadComments. It keeps three MutableState fields, a
 * MutableIntState, the last result and a label, and on resume it calls loadComments again with
 * itself as the last argument.
 */
package app.comments;

import app.profile2.DynamicDetailScreen;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class LoadPagesContinuation extends ContinuationImpl {

    public MutableState firstState;
    public MutableIntState intState;
    public MutableState secondState;
    public MutableState thirdState;
    public Object result;
    /**
     * invokeSuspend changes only the sign bit, so a label of 1 becomes -2147483647.
     */
    public int label;

    public LoadPagesContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        return app.profile2.DynamicDetailScreenKt.loadComments(
                null,
                null,
                null,
                null,
                null,
                0,
                this
        );
    }
}
