/*
 * Function0 that, on each call, starts one coroutine on the captured CoroutineScope and returns
 * Unit without waiting for it. The coroutine hands MainApi, FriendUser, a MutableState and a
 * MutableIntState to a FriendRequestCoroutineKt function, with the coroutine's Continuation as the
 * last argument.
 */
package app.feed;

import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * Launches the friend request answer (FriendRequestCoroutine.kt) on the stored scope: kind 0
 * accepts, any other kind rejects.
 */
public final class LaunchAction implements Function0 {
    public final CoroutineScope $scope;
    public final MutableIntState $callState;
    public final MainApi $scope2;
    public final MutableState $onNavigateBack;
    public final FriendUser $api;
    public final int kind;

    /**
     * Parameters are stored under other names: state becomes $onNavigateBack and counterState
     * becomes $callState, and both are passed on in that order.
     */
    public LaunchAction(CoroutineScope scope, MainApi mainApi, FriendUser friendUser, MutableState state, MutableIntState counterState, int i) {
        this.kind = i;
        this.$scope = scope;
        this.$scope2 = mainApi;
        this.$api = friendUser;
        this.$onNavigateBack = state;
        this.$callState = counterState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 accepts and every other kind rejects. A kind of 2 behaves like 1.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> FriendRequestCoroutineKt.acceptFriendRequest(this.$scope2, this.$api, this.$onNavigateBack, this.$callState, c));
                break;

            default:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> FriendRequestCoroutineKt.rejectFriendRequest(this.$scope2, this.$api, this.$onNavigateBack, this.$callState, c));
                break;
        }
        return Unit.INSTANCE;
    }
}
