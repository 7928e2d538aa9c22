/*
 * Resets a screen's loading state, then starts three loaders against the repository in the
 * captured scope. i builds a fresh instance through j and runs n with Unit. j copies every
 * captured state into a new instance bound to the given continuation. n does all its work in one
 * pass and returns Unit without suspending. The first and third loaders share
 * LoadVideoFeedCoroutine, but each has its own key, counter and flag, and all three share
 * tagsFilter.
 */
package app.feed;

import lorvenix.core.MainApi;

public final class StateInitCoroutine extends wd.i implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loading;
    public final androidx.compose.runtime.MutableIntState pageIndex;
    public final androidx.compose.runtime.MutableState messages;
    public final androidx.compose.runtime.MutableState sending;
    public final androidx.compose.runtime.MutableState refreshing;
    public final androidx.compose.runtime.MutableIntState retryCount;
    public final MainApi repository;
    public final androidx.compose.runtime.MutableState searchKey;
    public final androidx.compose.runtime.MutableState tagsFilter;
    public final androidx.compose.runtime.MutableState messagesKey;
    public final androidx.compose.runtime.MutableState refreshKey;

    public StateInitCoroutine(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loading, androidx.compose.runtime.MutableIntState pageIndex, androidx.compose.runtime.MutableState messages, androidx.compose.runtime.MutableState sending, androidx.compose.runtime.MutableState refreshing, androidx.compose.runtime.MutableIntState retryCount, MainApi repository, androidx.compose.runtime.MutableState searchKey, androidx.compose.runtime.MutableState tagsFilter, androidx.compose.runtime.MutableState messagesKey, androidx.compose.runtime.MutableState refreshKey, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.loading = loading;
        this.pageIndex = pageIndex;
        this.messages = messages;
        this.sending = sending;
        this.refreshing = refreshing;
        this.retryCount = retryCount;
        this.repository = repository;
        this.searchKey = searchKey;
        this.tagsFilter = tagsFilter;
        this.messagesKey = messagesKey;
        this.refreshKey = refreshKey;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // A new instance is made per call, but it receives the same state references, so states
        // are shared with the copy, not duplicated.
        StateInitCoroutine stateInitCoroutine = (StateInitCoroutine) j((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        stateInitCoroutine.n(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object obj, kotlin.coroutines.Continuation continuation) {
        // The obj argument is ignored, so the loaders always use the scope captured at
        // construction.
        return new StateInitCoroutine(this.scope, this.loading, this.pageIndex, this.messages, this.sending, this.refreshing, this.retryCount, this.repository, this.searchKey, this.tagsFilter, this.messagesKey, this.refreshKey, continuation);
    }

    @Override
    public final Object n(Object obj) {
        qd.a_2.e(obj);
        // Reset all states, then start the three loaders in the scope
        Boolean bool = Boolean.FALSE;
        // These resets run before any loader is started. Each loader therefore begins with false
        // flags, the index and retry count at 0, and no messages.
        this.loading.setValue(bool);
        this.pageIndex.h(0);
        this.messages.setValue(null);
        this.sending.setValue(bool);
        this.refreshing.setValue(bool);
        this.retryCount.h(0);
        // This loader pairs searchKey with pageIndex and loading, and passes 0 as its final
        // argument.
        qe.b0_2.x(this.scope, null, null, new LoadVideoFeedCoroutine(this.repository, this.searchKey, this.pageIndex, this.loading, this.tagsFilter, null, 0), 3);
        qe.b0_2.x(this.scope, null, null, new DiscoverLoadCoroutine(this.repository, this.messagesKey, this.messages, this.sending, this.tagsFilter, null, 0), 3);
        // The same loader class is reused with refreshKey, retryCount and refreshing and a final
        // 1. It therefore updates state separate from the first loader, apart from the shared
        // tagsFilter.
        qe.b0_2.x(this.scope, null, null, new LoadVideoFeedCoroutine(this.repository, this.refreshKey, this.retryCount, this.refreshing, this.tagsFilter, null, 1), 3);
        return kotlin.Unit.INSTANCE;
    }
}
