/*
 * Wraps one DynamicDetailContent call so Compose can run it again later. All of the arguments are
 * captured at construction and passed back unchanged on each invoke. Only the changed value is
 * recomputed from the stored flags.
 */
package app.comments;

import lorvenix.core.MainApi;
import app.profile2.DynamicDetailScreen;

public final class MessageListAction implements kotlin.jvm.functions.Function2 {
    public final MainApi source;
    public final int mode;
    public final Integer targetId;
    public final kotlin.jvm.functions.Function0 onEmpty;
    public final kotlin.jvm.functions.Function0 onError;
    /**
     * The changed bits from the first call. Bit 0 is forced on before they go through v1.b_2.C on
     * each invoke.
     */
    public final int flags;


    /**
     * Argument order must match the order DynamicDetailContent takes them in, because invoke
     * forwards them in this same sequence.
     */
    public MessageListAction(MainApi api, int mode, Integer targetId, kotlin.jvm.functions.Function0 onEmpty, kotlin.jvm.functions.Function0 onError, int flags) {
        this.source = api;
        this.mode = mode;
        this.targetId = targetId;
        this.onEmpty = onEmpty;
        this.onError = onError;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // Recompute the changed flags from the captured ones before rendering again
        int changed2 = v1.b_2.C(this.flags | 1);
        // The composer passed in by the runtime is used, not one stored earlier, and the incoming
        // changed value is ignored.
        app.profile2.DynamicDetailScreenKt.DynamicDetailContent(this.source, this.mode, this.targetId, this.onEmpty, this.onError, composer2, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
