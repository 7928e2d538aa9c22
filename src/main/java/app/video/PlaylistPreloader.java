package app.video;

import java.util.List;

import lorvenix.core.MainApi;

import v1.t0_2;
import v1.z0_2;

/**
 * Coroutine body that starts loading the next page once the list nears its end.
 */
public final class PlaylistPreloader extends wd.i implements fe.e_2 {

    public final boolean canLoadMore;

    public final g1.e_2 listState;

    public final t0_2 videoList;

    public final qe.z_2 scope;

    public final t0_2 isLoading;

    public final t0_2 hasMore;

    public final z0_2 pageSize;

    public final z0_2 tabIndex;

    public final t0_2 pageToken;

    public final MainApi api;

    public final t0_2 category;

    public final t0_2 errorMessage;

    public final t0_2 pageCursor;

    public PlaylistPreloader(boolean canLoadMore, g1.e_2 listState, t0_2 videoList, qe.z_2 scope, t0_2 isLoading, t0_2 hasMore, z0_2 pageSize, z0_2 tabIndex, t0_2 pageToken, MainApi api, t0_2 category, t0_2 errorMessage, t0_2 mutableState6, ud.c_2 continuation) {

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
    public final Object i(Object obj1, Object obj2) {

        // Each run builds a fresh instance that carries the same captured state.
        return ((PlaylistPreloader) j((qe.z_2) obj1, (ud.c_2) obj2)).n(qd.a0_2.a);
    }

    @Override
    public final ud.c_2 j(Object obj, ud.c_2 continuation2) {

        return new PlaylistPreloader(this.canLoadMore, this.listState, this.videoList, this.scope, this.isLoading, this.hasMore, this.pageSize, this.tabIndex, this.pageToken, this.api, this.category, this.errorMessage, this.pageCursor, continuation2);
    }

    @Override
    public final Object n(Object result) {

        qd.a_2.e(result);

        // Load the next page once the current item is within three of the end of the list
        if (this.canLoadMore && !((List) this.videoList.getValue()).isEmpty() && ((Number) this.listState.u.getValue()).intValue() >= ((List) this.videoList.getValue()).size() - 3) {

            // With 20 items the load triggers from index 17 onward. An empty list never triggers.
            // A load already running, or hasMore being false, blocks a second job.
            if (this.canLoadMore && !(Boolean) this.isLoading.getValue() && (Boolean) this.hasMore.getValue()) {

                // A page size of 0 or less never starts a load.
                if (this.pageSize.f() > 0) {

                    // isLoading is set before the launch, so a re-run in the meantime sees a load
                    // already in progress.
                    this.isLoading.setValue(Boolean.TRUE);

                    final qe.z_2 scope = this.scope;

                    final int f = this.tabIndex.f();

                    final MainApi api = this.api;

                    final t0_2 pageToken = this.pageToken;

                    // The token is read once here as a snapshot. The job also receives the state
                    // holders it updates.
                    final String token = (String) pageToken.getValue();

                    final int f2 = this.pageSize.f();

                    final LoadMoreVideosJob loadMoreVideosJob = new LoadMoreVideosJob(f, api, token, f2, this.tabIndex, this.pageToken, this.category, this.errorMessage, this.videoList, this.pageSize, this.hasMore, this.pageCursor, this.isLoading, null);

                    qe.b0_2.x(scope, null, null, loadMoreVideosJob, 3);
                }
            }
        }

        return qd.a0_2.a;
    }
}
