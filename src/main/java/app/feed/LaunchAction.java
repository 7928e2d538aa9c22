package app.feed;

import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import fe.a_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;
import v1.z0_2;

/**
 * Launches FriendRequestCoroutine on the stored scope. The kind is forwarded as the coroutine's
 * last argument.
 */
public final class LaunchAction implements a_2 {
    public final z_2 $scope;
    public final z0_2 $callState;
    public final MainApi $scope2;
    public final t0_2 $onNavigateBack;
    public final FriendUser $api;
    public final int kind;

    public LaunchAction(z_2 scope, MainApi mainApi, FriendUser friendUser, t0_2 state, z0_2 counterState, int i) {
        this.kind = i;
        this.$scope = scope;
        this.$scope2 = mainApi;
        this.$api = friendUser;
        this.$onNavigateBack = state;
        this.$callState = counterState;
    }

    @Override
    public final Object b() {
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
        return a0_2.a;
    }
}
