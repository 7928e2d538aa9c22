/*
 * Holds the saved state of a suspended loadFeedPage call and re-enters that function when the
 * coroutine resumes. The fields keep the suspended call's locals from one resumption to the next.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import app.profile2.FeedScreens;
import androidx.compose.runtime.MutableIntState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link FeedScreens#loadFeedPage}. */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public MutableIntState stateA;
    public boolean flagA;
    public MutableState stateB;
    public MutableIntState stateC;
    public MutableState stateD;
    public MutableState stateE;
    public MutableState stateF;
    public MutableState stateG;
    public MutableState stateH;
    public int countA;
    public boolean flagB;
    public int countB;

    @Override
    public final Object invokeSuspend(Object sourceParam) {
        this.result = sourceParam;
        // Under the Kotlin continuation convention, the sign bit marks this continuation as
        // resuming. loadFeedPage therefore takes its state from these fields rather than from the
        // null arguments passed below.
        this.labelBits |= Integer.MIN_VALUE;
        return FeedScreens.loadFeedPage(null, null, null, null, null, null, null, null, null, null, false, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
