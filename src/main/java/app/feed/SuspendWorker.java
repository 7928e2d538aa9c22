/*
 * Coroutine body with two behaviours picked by selector. With selector 0 or 1 it holds an Integer,
 * a callback and a MutableState, and when run writes a non-null Integer into the state and then
 * calls the callback. With selector 2 it holds a DataSource and a Store, and when run starts two
 * StoreCollector coroutines in the scope it was given. In each case i first calls j to build a
 * fresh instance bound to the continuation, then runs n on that copy.
 */
package app.feed;

import app.dispatch2.DataSource;

import store.Store;
import store.StoreCollector;

public final class SuspendWorker extends wd.i implements kotlin.jvm.functions.Function2 {
    public final int selector;

    public final Object first; // data source or callback
    public final Object second; // store or state
    public Object result;  // index or coroutine scope

    public SuspendWorker(Integer num, kotlin.jvm.functions.Function0 function, androidx.compose.runtime.MutableState state,
                  kotlin.coroutines.Continuation continuation, int selector) {
        super(2, continuation);
        this.selector = selector;

        result = num;
        first = function;
        second = state;
    }

    /**
     * Always sets selector 2; result stays null here and receives the scope only through j.
     */
    public SuspendWorker(DataSource sessionManager, Store anchor,
                  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.selector = 2;
        this.first = sessionManager;
        this.second = anchor;
    }

    @Override
    public final Object n(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;

        switch(this.selector) {
            case 0: {
                // qd.a_2.e is called on the resumed value before any state is touched, in every
                // branch.
                qd.a_2.e(value);
                Integer result = (Integer) this.result;
                // A null Integer skips both the state write and the callback, so the callback runs
                // only after the state has been set.
                if (result != null) {
                    ((androidx.compose.runtime.MutableState) second).setValue(result);
                    ((kotlin.jvm.functions.Function0) first).b();
                }
                break;
            }
            case 1: {
                qd.a_2.e(value);
                Integer result = (Integer) this.result;
                if (result != null) {
                    ((androidx.compose.runtime.MutableState) second).setValue(result);
                    ((kotlin.jvm.functions.Function0) first).b();
                }
                break;
            }
            default: {
                qd.a_2.e(value);
                // result holds the CoroutineScope only on an instance made by j; running n on an
                // instance built directly by the constructor passes null here.
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.result;
                DataSource sessionManager = (DataSource) first;
                Store store = (Store) second;

                // Both collectors start without dispatching.
                qe.b0_2.x(scope, null, kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                        new StoreCollector(sessionManager, store, null, 1), 1);
                // Returns the result of the second launch instead of Unit, and the first launch's
                // return value is discarded. The two collectors share the source and store and
                // differ only in their final argument, 1 or 2.
                return qe.b0_2.x(scope, null, kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                        new StoreCollector(sessionManager, store, null, 2), 1);
            }
        }

        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object value, kotlin.coroutines.Continuation continuation) {
        int selector = this.selector;
        switch (selector) {
            case 0: {
                // The value argument is ignored for these selectors; the new instance copies this
                // one's Integer, callback, state and selector.
                return new SuspendWorker((Integer) result, (kotlin.jvm.functions.Function0) first,
                        (androidx.compose.runtime.MutableState) second, continuation, selector);
            }
            case 1: {
                return new SuspendWorker((Integer) result, (kotlin.jvm.functions.Function0) first,
                        (androidx.compose.runtime.MutableState) second, continuation, selector);
            }
            default: {
                SuspendWorker sessionManager = new SuspendWorker((DataSource) this.first, (Store) this.second, continuation);
                // The scope passed to j is stored in result so that the default branch of n can
                // launch into it.
                sessionManager.result = value;
                return sessionManager;
            }
        }
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        int selector = this.selector;
        // All branches cast the scope and call j then n the same way, so for selector 2 the scope
        // reaches n through result.
        switch (selector) {
            case 0: {
                // A scope that is not a kotlinx.coroutines.CoroutineScope throws ClassCastException before any work starts.
                return ((SuspendWorker)this.j((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).n(kotlin.Unit.INSTANCE);
            }
            case 1: {
                return ((SuspendWorker)this.j((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).n(kotlin.Unit.INSTANCE);
            }
            default: {
                return ((SuspendWorker)this.j((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).n(kotlin.Unit.INSTANCE);
            }
        }
    }
}
