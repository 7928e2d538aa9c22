/*
 * Holds the state of a suspended FavoritesScreen.loadFavorites call between suspension points. It
 * keeps the state holders, keys and flags that the call needs after resuming, plus the resume
 * result and the label that records where to continue.
 */
package app.profile;

import app.profile2.FavoritesScreen;

public final class FeedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.runtime.MutableState listState;
    public androidx.compose.runtime.MutableState searchState;
    public androidx.compose.runtime.MutableState errorState;
    public androidx.compose.runtime.MutableState refreshState;
    public androidx.compose.runtime.MutableIntState cursor;
    public androidx.compose.runtime.MutableState selectedTab;
    public androidx.compose.runtime.MutableState hasMore;
    public androidx.compose.runtime.MutableState isLoadingMore;
    public androidx.compose.runtime.MutableState pendingRefresh;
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
        return FavoritesScreen.loadFavorites(null, null, null, null, null, null, null, null, null, null, false, this);
    }

    public FeedContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
