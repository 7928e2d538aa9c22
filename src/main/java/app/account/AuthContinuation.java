/*
 * Coroutine body object that carries a scope, an api and five Compose MutableState holders, and
 * runs one of three bodies picked by variant. i builds a fresh copy through j and runs that copy's
 * n with Unit, so each invocation works on its own instance with the same captured states. In n,
 * variant 0 hands a FriendActionCoroutine to qe.b0_2.x and variant 1 calls
 * SessionScreenKt.launchCoroutine. Variant 2 sets loading to true and error to null, then hands a
 * ChatLoadCoroutine to qe.b0_2.x. The same loading, error, items, page and status objects are
 * passed to that follow-up work unchanged, so it and this class share them.
 */
package app.account;

import app.chat.ChatLoadCoroutine;
import lorvenix.core.MainApi;
import app.feed.FriendActionCoroutine;
import app.profile2.SessionScreenKt;
import app.state.StateFactory;
import app.util.ResultUtils;

public final class AuthContinuation extends wd.i implements kotlin.jvm.functions.Function2 {
    // Selects which of the three coroutine bodies this instance runs.
    public final int variant;
    /**
     * The scope every body works in; j copies this field rather than the scope given to i, so
     * copies stay bound to the scope the instance was built with.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loading;
    public final androidx.compose.runtime.MutableState error;
    public final MainApi api;
    public final androidx.compose.runtime.MutableState items;
    /**
     * In variants 0 and 1 this is any MutableState; in variant 2 it holds the MutableIntState from
     * the first constructor, and the default branches of j and n cast it back, so a plain
     * MutableState here with a variant other than 0 or 1 throws ClassCastException.
     */
    public final androidx.compose.runtime.MutableState page;
    public final androidx.compose.runtime.MutableState status;

    /**
     * This constructor always sets variant 2 and takes page as a androidx.compose.runtime.MutableIntState. Its parameter order
     * (loading, error, api) differs from the other constructor's (loading, api, error).
     */
    public AuthContinuation(final kotlinx.coroutines.CoroutineScope scope, final androidx.compose.runtime.MutableState loading, final androidx.compose.runtime.MutableState error, final MainApi api, final androidx.compose.runtime.MutableState items, final androidx.compose.runtime.MutableIntState page, final androidx.compose.runtime.MutableState status, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.variant = 2;
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.api = api;
        this.items = items;
        this.page = page;
        this.status = status;
    }

    /**
     * Runs one invocation: j makes a new instance tied to the given continuation, n runs it with
     * Unit as the resume value, and Unit is returned whatever n returns. All three branches take
     * the same steps; the variant only matters inside j and n.
     */
    @Override
    public final Object i(final Object o, final Object o2) {
        final int variant = this.variant;
        final kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o2;
        switch (variant) {
            case 0: {
                final AuthContinuation next = (AuthContinuation) j(scope, continuation);
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                next.n(unit);
                return unit;
            }
            case 1: {
                final AuthContinuation next = (AuthContinuation) j(scope, continuation);
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                next.n(unit);
                return unit;
            }
            default: {
                final AuthContinuation next = (AuthContinuation) j(scope, continuation);
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                next.n(unit);
                return unit;
            }
        }
    }

    /**
     * Copies every captured field into a new instance bound to continuation and keeps the variant;
     * the incoming o is not read.
     */
    @Override
    public final kotlin.coroutines.Continuation j(final Object o, final kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0: {
                final androidx.compose.runtime.MutableState page = this.page;
                // Arguments follow the nine-argument constructor's order (loading, api, error,
                // items, status, page), not the order the fields are declared in.
                return new AuthContinuation(this.scope, this.loading, this.api, this.error, this.items, this.status, page, continuation, 0);
            }
            case 1: {
                final androidx.compose.runtime.MutableState page = this.page;
                return new AuthContinuation(this.scope, this.loading, this.api, this.error, this.items, this.status, page, continuation, 1);
            }
            default: {
                // Only variant 2 is built with a androidx.compose.runtime.MutableIntState page, so this cast holds only here.
                final androidx.compose.runtime.MutableIntState page = (androidx.compose.runtime.MutableIntState) this.page;
                final androidx.compose.runtime.MutableState status = this.status;
                return new AuthContinuation(this.scope, this.loading, this.error, this.api, this.items, page, status, continuation);
            }
        }
    }

    /**
     * Each branch first passes the resume value to ResultUtils.throwOnFailure, then starts or
     * calls the follow-up work and returns Unit.
     */
    @Override
    public final Object n(final Object o) {
        final int variant = this.variant;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (variant) {
            case 0: {
                ResultUtils.throwOnFailure(o);
                final StateFactory stateFactory = AccountScreenKt.stateFactory;
                final kotlinx.coroutines.CoroutineScope scope = this.scope;
                final androidx.compose.runtime.MutableState loading = this.loading;
                final MainApi api = this.api;
                final androidx.compose.runtime.MutableState error = this.error;
                final androidx.compose.runtime.MutableState items = this.items;
                final androidx.compose.runtime.MutableState status = this.status;
                final androidx.compose.runtime.MutableState page = this.page;
                // FriendActionCoroutine gets the same scope and states with a null continuation,
                // in the order scope, loading, api, error, items, status, page.
                qe.b0_2.x(scope, null, null, new FriendActionCoroutine(scope, loading, api, error, items, status, page, null), 3);
                return unit;
            }
            case 1: {
                ResultUtils.throwOnFailure(o);
                final androidx.compose.runtime.MutableState status = this.status;
                final androidx.compose.runtime.MutableState page = this.page;
                // launchCoroutine takes the states in the order loading, error, items, status,
                // page, with api last.
                SessionScreenKt.launchCoroutine(this.scope, this.loading, this.error, this.items, status, page, this.api);
                return unit;
            }
            default: {
                ResultUtils.throwOnFailure(o);
                final androidx.compose.runtime.MutableIntState page = (androidx.compose.runtime.MutableIntState) this.page;
                // loading is set to true and error cleared before ChatLoadCoroutine is even
                // created, so readers of these states see the reset before the load body can write
                // to them.
                final Boolean loadingValue = Boolean.TRUE;
                final androidx.compose.runtime.MutableState loading = this.loading;
                loading.setValue(loadingValue);
                final androidx.compose.runtime.MutableState error = this.error;
                error.setValue(null);
                final MainApi api = this.api;
                final androidx.compose.runtime.MutableState items = this.items;
                final androidx.compose.runtime.MutableState status = this.status;
                // ChatLoadCoroutine takes the MutableIntState page, with arguments in the order
                // api, items, page, error, loading, status.
                final ChatLoadCoroutine chatLoadCoroutine = new ChatLoadCoroutine(api, items, page, error, loading, status, null);
                qe.b0_2.x(this.scope, null, null, chatLoadCoroutine, 3);
                return unit;
            }
        }
    }

    /**
     * Used by j for variants 0 and 1. The variant is stored as given, and any value other than 0
     * or 1 lands in the default branches, which need page to be a MutableIntState.
     */
    public AuthContinuation(final kotlinx.coroutines.CoroutineScope scope, final androidx.compose.runtime.MutableState loading, final MainApi api, final androidx.compose.runtime.MutableState error, final androidx.compose.runtime.MutableState items, final androidx.compose.runtime.MutableState status, final androidx.compose.runtime.MutableState page, final kotlin.coroutines.Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.scope = scope;
        this.loading = loading;
        this.api = api;
        this.error = error;
        this.items = items;
        this.status = status;
        this.page = page;
    }
}
