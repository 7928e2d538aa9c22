package app.comments;

import lorvenix.core.MainApi;
import app.profile2.DynamicDetailScreen;

/**
 * Captures one MomentDetailContent call so it can be replayed with the same arguments.
 */
public final class MessageListAction implements fe.e_2 {
    public final MainApi source;
    public final int mode;
    public final Integer targetId;
    public final fe.a_2 onEmpty;
    public final fe.a_2 onError;
    public final int flags;


    public MessageListAction(MainApi api, int mode, Integer targetId, fe.a_2 onEmpty, fe.a_2 onError, int flags) {
        this.source = api;
        this.mode = mode;
        this.targetId = targetId;
        this.onEmpty = onEmpty;
        this.onError = onError;
        this.flags = flags;
    }

    @Override
    public final Object i(Object composer, Object changed) {
        v1.n_2 composer2 = (v1.n_2) composer;
        // Recompute the changed flags from the captured ones before rendering again
        int changed2 = v1.b_2.C(this.flags | 1);
        // Only the flags change between runs. Bit 0 is forced on first, so flags 4 become 5.
        DynamicDetailScreen.MomentDetailContent(this.source, this.mode, this.targetId, this.onEmpty, this.onError, composer2, changed2);
        return qd.a0_2.a;
    }
}
