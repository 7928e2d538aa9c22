package app.account;

import app.chat.RoomJoinCoroutine;

import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;

import app.profile2.SessionScreenKt;

import fe.a_2;

import qd.a0_2;

import qe.b0_2;
import qe.z_2;

import v1.t0_2;

/**
 * Click handler for refreshing. The loading state is set to true before the coroutine is launched,
 * so it reads as loading even before the work starts. The coroutine receives loadingState
 * alongside the other states.
 */
public final class RefreshLaunch implements a_2 {

    public final z_2 scope;
    public final t0_2 loadingState;
    public final MainApi api;
    public final FriendUser repository;
    public final t0_2 listState;
    public final t0_2 selection;
    public final t0_2 query;
    public final t0_2 sortOrder;
    public final t0_2 filter;
    public final t0_2 callback;

    public RefreshLaunch(
            z_2 scope,
            t0_2 loadingState,
            t0_2 listState,
            t0_2 selection,
            t0_2 query,
            t0_2 sortOrder,
            t0_2 filter,
            t0_2 callback,
            FriendUser repository,
            MainApi api
    ) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.api = api;
        this.repository = repository;
        this.listState = listState;
        this.selection = selection;
        this.query = query;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public final Object b() {
        // Mark as loading, then run the work in the given scope.
        SessionScreenKt.setFlag(loadingState, true);

        // Argument order differs from this class's constructor: api and repository come first, and
        // loadingState follows listState. It must match RoomJoinCoroutine's parameter list.
        RoomJoinCoroutine coroutine = new RoomJoinCoroutine(
                api,
                repository,
                listState,
                loadingState,
                scope,
                selection,
                query,
                sortOrder,
                filter,
                callback,
                null
        );

        b0_2.x(scope, null, null, coroutine, 3);

        return a0_2.a;
    }
}
