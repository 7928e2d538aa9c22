package app.account;

import app.chat.ChatLoadCoroutine;
import lorvenix.core.MainApi;
import app.feed.FriendActionCoroutine;
import app.profile2.SessionScreenKt;
import app.state.StateFactory;
import app.util.ResultUtils;

/**
 * One coroutine block class serves three bodies, selected by variant. i and j create a fresh
 * instance per invocation, and n runs the body.
 */
public final class AuthContinuation extends wd.i implements fe.e_2 {
    // Selects which of the three coroutine bodies this instance runs.
    public final int variant;
    public final qe.z_2 scope;
    public final v1.t0_2 loading;
    public final v1.t0_2 error;
    public final MainApi api;
    public final v1.t0_2 items;
    public final v1.t0_2 page;
    public final v1.t0_2 status;

    /**
     * This constructor always sets variant 2 and takes page as a v1.z0_2. Its parameter order
     * (loading, error, api) differs from the other constructor's (loading, api, error).
     */
    public AuthContinuation(final qe.z_2 scope, final v1.t0_2 loading, final v1.t0_2 error, final MainApi api, final v1.t0_2 items, final v1.z0_2 page, final v1.t0_2 status, final ud.c_2 continuation) {
        this.variant = 2;
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.api = api;
        this.items = items;
        this.page = page;
        this.status = status;
        // The arity 2 matches i, which takes a scope and a continuation.
        super(2, continuation);
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final int variant = this.variant;
        final qe.z_2 scope = (qe.z_2) o;
        final ud.c_2 continuation = (ud.c_2) o2;
        switch (variant) {
            case 0: {
                // Each call binds a new instance to the given continuation and starts it with the
                // unit value, so runs never share state.
                final AuthContinuation next = (AuthContinuation) j(scope, continuation);
                final qd.a0_2 unit = qd.a0_2.a;
                next.n(unit);
                return unit;
            }
            case 1: {
                final AuthContinuation next = (AuthContinuation) j(scope, continuation);
                final qd.a0_2 unit = qd.a0_2.a;
                next.n(unit);
                return unit;
            }
            default: {
                final AuthContinuation next = (AuthContinuation) j(scope, continuation);
                final qd.a0_2 unit = qd.a0_2.a;
                next.n(unit);
                return unit;
            }
        }
    }

    @Override
    public final ud.c_2 j(final Object o, final ud.c_2 continuation) {
        switch (this.variant) {
            case 0: {
                final v1.t0_2 page = this.page;
                // Arguments follow the second constructor's order, with api before error and
                // status before page, unlike variant 2.
                return new AuthContinuation(this.scope, this.loading, this.api, this.error, this.items, this.status, page, continuation, 0);
            }
            case 1: {
                final v1.t0_2 page = this.page;
                return new AuthContinuation(this.scope, this.loading, this.api, this.error, this.items, this.status, page, continuation, 1);
            }
            default: {
                // Only variant 2 is built with a v1.z0_2 page, so this cast holds only here.
                final v1.z0_2 page = (v1.z0_2) this.page;
                final v1.t0_2 status = this.status;
                return new AuthContinuation(this.scope, this.loading, this.error, this.api, this.items, page, status, continuation);
            }
        }
    }

    @Override
    public final Object n(final Object o) {
        final int variant = this.variant;
        final qd.a0_2 unit = qd.a0_2.a;
        switch (variant) {
            case 0: {
                // Rethrows if the resumed value is a failure, before any state is touched or work
                // launched.
                ResultUtils.throwOnFailure(o);
                final StateFactory stateFactory = AccountScreenKt.stateFactory;
                final qe.z_2 scope = this.scope;
                final v1.t0_2 loading = this.loading;
                final MainApi api = this.api;
                final v1.t0_2 error = this.error;
                final v1.t0_2 items = this.items;
                final v1.t0_2 status = this.status;
                final v1.t0_2 page = this.page;
                qe.b0_2.x(scope, null, null, new FriendActionCoroutine(scope, loading, api, error, items, status, page, null), 3);
                return unit;
            }
            case 1: {
                ResultUtils.throwOnFailure(o);
                final v1.t0_2 status = this.status;
                final v1.t0_2 page = this.page;
                SessionScreenKt.launchCoroutine(this.scope, this.loading, this.error, this.items, status, page, this.api);
                return unit;
            }
            default: {
                ResultUtils.throwOnFailure(o);
                final v1.z0_2 page = (v1.z0_2) this.page;
                final Boolean loadingValue = Boolean.TRUE;
                final v1.t0_2 loading = this.loading;
                // loading is set to true and error is cleared before the load coroutine starts.
                // Observers therefore never see a stale error while the load runs.
                loading.setValue(loadingValue);
                final v1.t0_2 error = this.error;
                error.setValue(null);
                final MainApi api = this.api;
                final v1.t0_2 items = this.items;
                final v1.t0_2 status = this.status;
                final ChatLoadCoroutine chatLoadCoroutine = new ChatLoadCoroutine(api, items, page, error, loading, status, null);
                qe.b0_2.x(this.scope, null, null, chatLoadCoroutine, 3);
                return unit;
            }
        }
    }

    public AuthContinuation(final qe.z_2 scope, final v1.t0_2 loading, final MainApi api, final v1.t0_2 error, final v1.t0_2 items, final v1.t0_2 status, final v1.t0_2 page, final ud.c_2 continuation, final int variant) {
        this.variant = variant;
        this.scope = scope;
        this.loading = loading;
        this.api = api;
        this.error = error;
        this.items = items;
        this.status = status;
        this.page = page;
        super(2, continuation);
    }
}
