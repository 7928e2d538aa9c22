/*
 * Coroutine body that requests the next page of videos when the list is scrolled near its end. It
 * checks the captured states, sets isLoading to true, and builds a LoadMoreVideosJob. That job
 * carries the tab index, the api, the current page token, the page size and all the shared states,
 * and is passed with the captured scope to qe.b0_2.x. Because isLoading is written before that
 * hand-off, a later run that sees it true does nothing, so no second request starts while the flag
 * stays set.
 */
package app.video;

import java.util.List;

import lorvenix.core.MainApi;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class PlaylistPreloader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final boolean canLoadMore;

    public final g1.e_2 listState;

    public final MutableState videoList;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final MutableState isLoading;

    public final MutableState hasMore;

    public final MutableIntState pageSize;

    public final MutableIntState tabIndex;

    public final MutableState pageToken;

    public final MainApi api;

    public final MutableState category;

    public final MutableState errorMessage;

    public final MutableState pageCursor;

    public PlaylistPreloader(boolean canLoadMore, g1.e_2 listState, MutableState videoList, kotlinx.coroutines.CoroutineScope scope, MutableState isLoading, MutableState hasMore, MutableIntState pageSize, MutableIntState tabIndex, MutableState pageToken, MainApi api, MutableState category, MutableState errorMessage, MutableState mutableState6, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.canLoadMore = canLoadMore;
        this.listState = listState;
        this.videoList = videoList;
        this.scope = scope;
        this.isLoading = isLoading;
        this.hasMore = hasMore;
        this.pageSize = pageSize;
        this.tabIndex = tabIndex;
        this.pageToken = pageToken;
        this.api = api;
        this.category = category;
        this.errorMessage = errorMessage;
        this.pageCursor = mutableState6;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        return ((PlaylistPreloader) create((kotlinx.coroutines.CoroutineScope) obj1, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {

        // create ignores obj; every field, including the scope, is copied from this instance.
        return new PlaylistPreloader(this.canLoadMore, this.listState, this.videoList, this.scope, this.isLoading, this.hasMore, this.pageSize, this.tabIndex, this.pageToken, this.api, this.category, this.errorMessage, this.pageCursor, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.ResultKt.throwOnFailure(result);

        // Load the next page once the current item is within three of the end of the list
        if (this.canLoadMore && !((List) this.videoList.getValue()).isEmpty() && ((Number) this.listState.u.getValue()).intValue() >= ((List) this.videoList.getValue()).size() - 3) {

            // A request goes out only while nothing is loading and hasMore is true.
            if (this.canLoadMore && !(Boolean) this.isLoading.getValue() && (Boolean) this.hasMore.getValue()) {

                // A page size of 0 or less blocks the request, so isLoading is not set in that
                // case.
                if (this.pageSize.f() > 0) {

                    // Set before the job is built, so a run starting meanwhile fails the isLoading
                    // check above.
                    this.isLoading.setValue(Boolean.TRUE);

                    final kotlinx.coroutines.CoroutineScope scope = this.scope;

                    final int f = this.tabIndex.f();

                    final MainApi api = this.api;

                    final MutableState pageToken = this.pageToken;

                    // The token and page size are read at this point, so the job starts from their
                    // current values while also receiving the states themselves.
                    final String token = (String) pageToken.getValue();

                    final int f2 = this.pageSize.f();

                    final LoadMoreVideosJob loadMoreVideosJob = new LoadMoreVideosJob(f, api, token, f2, this.tabIndex, this.pageToken, this.category, this.errorMessage, this.videoList, this.pageSize, this.hasMore, this.pageCursor, this.isLoading, null);

                    qe.b0_2.x(scope, null, null, loadMoreVideosJob, 3);
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
