package app.feed;

import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * Launches FriendRequestCoroutine on the stored scope. The kind is forwarded as the coroutine's
 * last argument.
 */
public final class LaunchAction implements Function0 {
    public final CoroutineScope $scope;
    public final MutableIntState $callState;
    public final MainApi $scope2;
    public final MutableState $onNavigateBack;
    public final FriendUser $api;
    public final int kind;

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
                // Kind 0 and every other kind differ only in that last argument, 0 or 1. A kind of
                // 2 behaves like 1.
                b0_2.x(this.$scope, null, null, new FriendRequestCoroutine(this.$scope2, this.$api, this.$onNavigateBack, this.$callState, null, 0), 3);
                break;

            default:
                b0_2.x(this.$scope, null, null, new FriendRequestCoroutine(this.$scope2, this.$api, this.$onNavigateBack, this.$callState, null, 1), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
