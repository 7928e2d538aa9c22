/*
 * One action class that covers four behaviours, selected by mode. The untyped fields hold
 * different types in each mode and are cast inside invoke. Mode 0, mode 2 and every other value
 * only launch a coroutine. Mode 1 first works synchronously: it appends a message to a list state,
 * drops repeated ids, sorts the list, stores it and clears the refreshing flag. Only then does it
 * launch a MessageListJob with the sorted list.
 */
package app.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.call.CallActionCoroutine;
import app.call.MessageListJob;

import lorvenix.core.ChatMessage;
import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import lorvenix.core.NotificationItem;
import lorvenix.core.SessionManager;

import collections.ListUtils;

import concurrency.Launcher;
import concurrency.WorkScope;

import e1.ProgressReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.UnitResult;

import androidx.compose.runtime.MutableState;

public final class RefreshAction implements NoArgFunction {
    public final int mode;
    public final WorkScope scope;
    /**
     * client, query, session and isRefreshing are typed Object because what they hold depends on
     * mode. Storing the wrong type for a mode surfaces as a ClassCastException in invoke.
     */
    public final Object client;
    public final Object query;
    public final Object session;
    public final Object isRefreshing;

    /**
     * Takes mode from the caller. For mode 2, client must be a FriendUser and query a StateHolder.
     * For other modes above 1, client must be a OneArgFunction and query a NotificationItem.
     */
    public RefreshAction(WorkScope coroutineScope, Object obj, Object obj2, MainApi mainApi, StateHolder mutableState, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.client = obj;
        this.query = obj2;
        this.session = mainApi;
        this.isRefreshing = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // In mode 0, isRefreshing holds the SessionManager and session holds the MainApi,
                // matching the mode 0 constructor.
                LoadCoroutine loadCoroutine = new LoadCoroutine((ChatMessage) this.client, (Integer) this.query, (SessionManager) this.isRefreshing, (MainApi) this.session, null, 1);
                Launcher.start(this.scope, null, null, loadCoroutine, 3);
                return UnitResult.INSTANCE;
            case 1:
                StateHolder mutableState = (StateHolder) this.query;
                // Adds the new message at the end of the current list held in the query state.
                ArrayList merged = ListUtils.append((List) mutableState.getValue(), (ChatMessage) this.client);
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                int size = merged.size();
                // Keeps the first message seen for each id, because HashSet.add returns false on a
                // repeat. Ids [a, b, a] become [a, b]. If the new message repeats an existing id,
                // the older entry stays and the new one is dropped.
                for (int i = 0; i < size; i++) {
                    Object obj = merged.get(i);
                    if (hashSet.add(((ChatMessage) obj).id)) {
                        arrayList.add(obj);
                    }
                }
                List sortedList = ListUtils.sorted(arrayList, new ChatComparator(1));
                // The list is stored before the flag is cleared, and MessageListJob is given this
                // same sorted list.
                mutableState.setValue(sortedList);
                ((StateHolder) this.isRefreshing).setValue(Boolean.FALSE);
                // In mode 1, session holds a ProgressReporter, not a MainApi.
                MessageListJob messageListJob = new MessageListJob(sortedList, (ProgressReporter) this.session, (ChatMessage) this.client, null, 3);
                Launcher.start(this.scope, null, null, messageListJob, 3);
                return UnitResult.INSTANCE;
            case 2:
                CallActionCoroutine callActionCoroutine = new CallActionCoroutine((FriendUser) this.client, (StateHolder) this.query, (MainApi) this.session, (StateHolder) this.isRefreshing, null, 5);
                Launcher.start(this.scope, null, null, callActionCoroutine, 3);
                return UnitResult.INSTANCE;
            default:
                CallActionCoroutine callActionCoroutine2 = new CallActionCoroutine((OneArgFunction) this.client, (NotificationItem) this.query, (MainApi) this.session, (StateHolder) this.isRefreshing, null, 7);
                Launcher.start(this.scope, null, null, callActionCoroutine2, 3);
                return UnitResult.INSTANCE;
        }
    }

    /**
     * Mode 0: the SessionManager is stored in isRefreshing and the MainApi in session.
     */
    public RefreshAction(WorkScope coroutineScope, ChatMessage chatMessage, Integer integer, SessionManager sessionManager, MainApi mainApi) {
        this.mode = 0;
        this.scope = coroutineScope;
        this.client = chatMessage;
        this.query = integer;
        this.isRefreshing = sessionManager;
        this.session = mainApi;
    }

    /**
     * Mode 1: query is the message-list state, isRefreshing a Boolean state and session a
     * ProgressReporter.
     */
    public RefreshAction(ChatMessage chatMessage, WorkScope coroutineScope, StateHolder mutableState, StateHolder mutableState2, ProgressReporter progressReporter) {
        this.mode = 1;
        this.client = chatMessage;
        this.scope = coroutineScope;
        this.query = mutableState;
        this.isRefreshing = mutableState2;
        this.session = progressReporter;
    }
}
