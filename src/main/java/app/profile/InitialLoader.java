package app.profile;

import app.profile2.LabelFormatter;
import lorvenix.core.FavoriteItem;
import lorvenix.core.MainApi;

/**
 * Starts loading the favorite only while labelState is null. Once the label is set, later calls do
 * nothing.
 */
public final class InitialLoader implements fe.a_2 {
    public final FavoriteItem repository;
    public final qe.z_2 scope;
    public final v1.t0_2 labelState;
    public final v1.z0_2 cacheLimit;
    public final MainApi account;
    public final fe.c_2 onOpenCallback;
    public final fe.c_2 onVideoCallback;
    public final fe.c_2 onArticleCallback;
    public final v1.t0_2 errorState;

    public InitialLoader(FavoriteItem repository, qe.z_2 scope, v1.t0_2 labelState, v1.z0_2 cacheLimit, MainApi account, fe.c_2 onOpenCallback, fe.c_2 onVideoCallback, fe.c_2 onArticleCallback, v1.t0_2 errorState) {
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
    public final Object b() {
        // labelState serves as the started marker. It is set before launching, so a second call
        // during the load skips.
        if ((String) labelState.getValue() == null) {
            FavoriteItem item = repository;
            int sourceId = item.sourceId;
            // When sourceId is zero or negative, nothing loads and labelState stays null, so a
            // later call tries again.
            if (sourceId > 0) {
                labelState.setValue(LabelFormatter.format(sourceId, item.favoriteId, item.sourceType));
                // The limit is captured once here, and the continuation also receives cacheLimit
                // itself.
                int limit = cacheLimit.f();
                OpenFavoriteContinuation continuation = new OpenFavoriteContinuation(limit, item, account, onOpenCallback, onVideoCallback, onArticleCallback, cacheLimit, errorState, labelState, null);
                qe.b0_2.x(scope, null, null, continuation, 3);
            }
        }
        return qd.a0_2.a;
    }
}
