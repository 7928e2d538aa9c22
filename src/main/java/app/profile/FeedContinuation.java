package app.profile;

import app.profile2.FavoritesScreen;

/**
 * Holds the locals of loadFavorites across suspension points, and label records where execution
 * resumes.
 */
public final class FeedContinuation extends wd.c_2 {
    public v1.t0_2 listState;
    public v1.t0_2 searchState;
    public v1.t0_2 errorState;
    public v1.t0_2 refreshState;
    public v1.z0_2 cursor;
    public v1.t0_2 selectedTab;
    public v1.t0_2 hasMore;
    public v1.t0_2 isLoadingMore;
    public v1.t0_2 pendingRefresh;
    public String sourceKey;
    public String userKey;
    public String tabKey;
    public boolean isRefresh;
    public int mode;
    public Object result;
    public int label;

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspend function.
        label |= 0x80000000;
        // The arguments are null and false because on resumption loadFavorites reads its state
        // from this object, not from the parameters.
        return FavoritesScreen.loadFavorites(null, null, null, null, null, null, null, null, null, null, false, this);
    }

    public FeedContinuation(ud.c_2 completion) {
        super(completion);
    }
}
