/*
 * Sets loadingState to true through SessionScreenKt.setFlag, then builds a RoomJoinCoroutine from
 * api, repository and all captured states and passes it with scope to b0_2.x. Each invoke builds a
 * separate coroutine object over the same shared states.
 */
package app.account;

import app.chat.RoomJoinCoroutine;

import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;

import app.profile2.SessionScreenKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class RefreshLaunch implements Function0 {

    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final MainApi api;
    /**
     * Passed to the coroutine second, right after api.
     */
    public final FriendUser repository;
    public final MutableState listState;
    public final MutableState selection;
    public final MutableState query;
    public final MutableState sortOrder;
    public final MutableState filter;
    public final MutableState callback;

    /**
     * Arguments arrive as scope, states, repository, api, but the coroutine takes api, repository,
     * listState, loadingState, scope and then the rest. All states are raw MutableState, so a swap
     * still compiles.
     */
    public RefreshLaunch(
            CoroutineScope scope,
            MutableState loadingState,
            MutableState listState,
            MutableState selection,
            MutableState query,
            MutableState sortOrder,
            MutableState filter,
            MutableState callback,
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
    public final Object invoke() {
        // Mark as loading, then run the work in the given scope.
        SessionScreenKt.setFlag(loadingState, true);

        // loadingState is handed on fourth, so the coroutine holds the same state that was just
        // set to true.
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

        return Unit.INSTANCE;
    }
}
