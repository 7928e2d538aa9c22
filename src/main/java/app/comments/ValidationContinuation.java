package app.comments;

import app.profile2.ArticleComposables;

/**
 * This is the continuation passed to ArticleComposables.loadArticles. n() stores the resumed
 * result, sets the high bit of labelBits and calls loadArticles again with itself.
 */
public final class ValidationContinuation extends wd.c_2 {
    public Object result;
    public int labelBits;
    public int step;
    public v1.t0_2 titleState;
    public v1.z0_2 videoState;
    public v1.t0_2 urlState;
    public v1.t0_2 sourceState;
    public v1.t0_2 uriState;
    public v1.t0_2 selectedState;
    public v1.z0_2 videoSource;
    public v1.t0_2 messageState;
    public String folderName;
    public boolean checked;

    public ValidationContinuation(ud.c_2 __completion) {
        super(__completion);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Flags the continuation as resumed so the suspend function reuses it.
        this.labelBits |= 0x80000000;
        return ArticleComposables.loadArticles(null, null, null, null, null, null, null, null, null, 0, false, this);
    }
}
