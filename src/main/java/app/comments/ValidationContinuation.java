/*
 * Holds the saved state of a suspended ArticleComposables.loadArticles call so that the call can
 * resume. The fields keep values across suspension points. invokeSuspend stores the resumed result
 * and calls loadArticles again with this continuation, passing null, 0 and false for its other
 * arguments.
 */
package app.comments;

import app.profile2.ArticleComposables;

public final class ValidationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    /**
     * labelBits carries the flag that invokeSuspend sets; step is not written anywhere in this
     * class.
     */
    public int labelBits;
    public int step;
    public androidx.compose.runtime.MutableState titleState;
    public androidx.compose.runtime.MutableIntState videoState;
    public androidx.compose.runtime.MutableState urlState;
    public androidx.compose.runtime.MutableState sourceState;
    public androidx.compose.runtime.MutableState uriState;
    public androidx.compose.runtime.MutableState selectedState;
    public androidx.compose.runtime.MutableIntState videoSource;
    public androidx.compose.runtime.MutableState messageState;
    public String folderName;
    public boolean checked;

    public ValidationContinuation(kotlin.coroutines.Continuation __completion) {
        super(__completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed so the suspend function reuses it.
        this.labelBits |= 0x80000000;
        return ArticleComposables.loadArticles(null, null, null, null, null, null, null, null, null, 0, false, this);
    }
}
