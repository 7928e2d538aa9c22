/*
 * Starts loading a favorite at most once per empty label. On invoke it checks that no label is set
 * and that the favorite's sourceId is positive. It then stores a formatted label and hands a new
 * OpenFavoriteContinuation to qe.b0_2.x on the captured scope. The continuation carries the
 * repository, account, three callbacks and the shared states.
 */
package app.profile;

import app.profile2.LabelFormatter;
import lorvenix.core.FavoriteItem;
import lorvenix.core.MainApi;

public final class InitialLoader implements kotlin.jvm.functions.Function0 {
    public final FavoriteItem repository;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState labelState;
    public final androidx.compose.runtime.MutableIntState cacheLimit;
    public final MainApi account;
    public final kotlin.jvm.functions.Function1 onOpenCallback;
    public final kotlin.jvm.functions.Function1 onVideoCallback;
    public final kotlin.jvm.functions.Function1 onArticleCallback;
    public final androidx.compose.runtime.MutableState errorState;

    public InitialLoader(FavoriteItem repository, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState labelState, androidx.compose.runtime.MutableIntState cacheLimit, MainApi account, kotlin.jvm.functions.Function1 onOpenCallback, kotlin.jvm.functions.Function1 onVideoCallback, kotlin.jvm.functions.Function1 onArticleCallback, androidx.compose.runtime.MutableState errorState) {
        this.repository = repository;
        this.scope = scope;
        this.labelState = labelState;
        this.cacheLimit = cacheLimit;
        this.account = account;
        this.onOpenCallback = onOpenCallback;
        this.onVideoCallback = onVideoCallback;
        this.onArticleCallback = onArticleCallback;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // labelState must hold a String or null. This null check is the only guard against a
        // second start, and the label is written before the continuation is created.
        if ((String) labelState.getValue() == null) {
            FavoriteItem item = repository;
            int sourceId = item.sourceId;
            // A sourceId of 0 or below leaves every state untouched and starts nothing.
            if (sourceId > 0) {
                labelState.setValue(LabelFormatter.format(sourceId, item.favoriteId, item.sourceType));
                // The current cacheLimit value is read here and fixed as the continuation's first
                // argument; the cacheLimit state object itself is passed as well.
                int limit = cacheLimit.f();
                OpenFavoriteContinuation continuation = new OpenFavoriteContinuation(limit, item, account, onOpenCallback, onVideoCallback, onArticleCallback, cacheLimit, errorState, labelState, null);
                qe.b0_2.x(scope, null, null, continuation, 3);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
