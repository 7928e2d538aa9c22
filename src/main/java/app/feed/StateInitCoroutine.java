package app.feed;

import lorvenix.core.MainApi;

/**
 * This coroutine body resets the feed state and then relaunches its three loaders.
 */
public final class StateInitCoroutine extends wd.i implements fe.e_2 {
    public final qe.z_2 scope;
    public final v1.t0_2 loading;
    public final v1.z0_2 pageIndex;
    public final v1.t0_2 messages;
    public final v1.t0_2 sending;
    public final v1.t0_2 refreshing;
    public final v1.z0_2 retryCount;
    public final MainApi repository;
    public final v1.t0_2 searchKey;
    public final v1.t0_2 tagsFilter;
    public final v1.t0_2 messagesKey;
    public final v1.t0_2 refreshKey;

    public StateInitCoroutine(qe.z_2 scope, v1.t0_2 loading, v1.z0_2 pageIndex, v1.t0_2 messages, v1.t0_2 sending, v1.t0_2 refreshing, v1.z0_2 retryCount, MainApi repository, v1.t0_2 searchKey, v1.t0_2 tagsFilter, v1.t0_2 messagesKey, v1.t0_2 refreshKey, ud.c_2 continuation) {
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
        // A fresh copy is built for the given continuation and run with the unit value. This
        // instance itself is not resumed.
        StateInitCoroutine stateInitCoroutine = (StateInitCoroutine) j((qe.z_2) obj, (ud.c_2) obj2);
        qd.a0_2 unit = qd.a0_2.a;
        stateInitCoroutine.n(unit);
        return unit;
    }

    @Override
    public final ud.c_2 j(Object obj, ud.c_2 continuation) {
        // Every captured state holder is passed on unchanged, so each restart works on the same
        // holders.
        return new StateInitCoroutine(this.scope, this.loading, this.pageIndex, this.messages, this.sending, this.refreshing, this.retryCount, this.repository, this.searchKey, this.tagsFilter, this.messagesKey, this.refreshKey, continuation);
    }

    @Override
    public final Object n(Object obj) {
        qd.a_2.e(obj);
        // Reset all states, then start the three loaders in the scope
        Boolean bool = Boolean.FALSE;
        this.loading.setValue(bool);
        // All resets come before the launches, so each loader starts from cleared values.
        this.pageIndex.h(0);
        this.messages.setValue(null);
        this.sending.setValue(bool);
        this.refreshing.setValue(bool);
        this.retryCount.h(0);
        qe.b0_2.x(this.scope, null, null, new LoadVideoFeedCoroutine(this.repository, this.searchKey, this.pageIndex, this.loading, this.tagsFilter, null, 0), 3);
        qe.b0_2.x(this.scope, null, null, new DiscoverLoadCoroutine(this.repository, this.messagesKey, this.messages, this.sending, this.tagsFilter, null, 0), 3);
        // The same loader class with kind 1 serves the refresh path. It uses refreshKey,
        // retryCount and refreshing in place of searchKey, pageIndex and loading. All three
        // loaders share tagsFilter.
        qe.b0_2.x(this.scope, null, null, new LoadVideoFeedCoroutine(this.repository, this.refreshKey, this.retryCount, this.refreshing, this.tagsFilter, null, 1), 3);
        return qd.a0_2.a;
    }
}
