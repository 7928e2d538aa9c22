package app.comments;

import app.profile2.ArticleComposables;
import wd.ContinuationImpl;
import v1.z0_2;
import v1.MutableState;

/**
 * Continuation for ArticleComposables.loadComments. Nothing in this class reads or writes the four
 * state fields. Only result and label are written here.
 */
public final class RefreshContinuation extends ContinuationImpl {

    public MutableState firstState;
    public z0_2 intState;
    public MutableState secondState;
    public MutableState thirdState;
    public Object result;
    public int label;

    public RefreshContinuation(ud.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;

        // Every argument except this continuation is null or 0.
        return ArticleComposables.loadComments(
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
