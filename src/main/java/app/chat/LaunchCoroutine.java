package app.chat;

import android.content.Context;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

import coroutines.BuildersKt;

import runtime.LongValue;

/**
 * Each call launches a new UriSendCoroutine in the captured scope. Calls do not wait for earlier
 * launches, so they may overlap.
 */
public final class LaunchCoroutine implements function.Callback {
    public final coroutines.Scope chatState;
    public final runtime.MutableState invoke;
    public final runtime.MutableState secondState;
    public final runtime.MutableState thirdState;
    public final runtime.MutableState fourthState;
    public final runtime.MutableState fifthState;
    public final runtime.MutableState sixthState;
    public final MainApi api;
    public final MessageStore store;
    public final runtime.MutableState seventhState;
    public final SessionManager sessionManager;
    public final int index;
    public final boolean flag;
    public final Conversation conversation;
    public final Context context;
    public final runtime.MutableState eighthState;
    public final runtime.MutableIntState intState;
    public final runtime.MutableState ninthState;
    public final runtime.MutableState tenthState;
    public final LongValue longValue;
    public final runtime.MutableState eleventhState;
    public final runtime.MutableState twelfthState;
    public final runtime.MutableState thirteenthState;

    /**
     * Parameter order differs from field order: index comes first, and api, store and
     * sessionManager come near the end. Most parameters share the type MutableState, so a swapped
     * position still compiles.
     */
    public LaunchCoroutine(int i, Context context, coroutines.Scope scope, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, runtime.MutableState mutableState4, runtime.MutableState mutableState5, runtime.MutableState mutableState6, runtime.MutableState mutableState7, runtime.MutableState mutableState8, runtime.MutableState mutableState9, runtime.MutableState mutableState10, runtime.MutableState mutableState11, runtime.MutableState mutableState12, runtime.MutableState mutableState13, runtime.MutableIntState mutableIntState, LongValue longValue, Conversation conversation, MessageStore messageStore, SessionManager sessionManager, MainApi mainApi, boolean flag) {
        this.chatState = scope;
        this.invoke = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.api = mainApi;
        this.store = messageStore;
        this.seventhState = mutableState7;
        this.sessionManager = sessionManager;
        this.index = i;
        this.flag = flag;
        this.conversation = conversation;
        this.context = context;
        this.eighthState = mutableState8;
        this.intState = mutableIntState;
        this.ninthState = mutableState9;
        this.tenthState = mutableState10;
        this.longValue = longValue;
        this.eleventhState = mutableState11;
        this.twelfthState = mutableState12;
        this.thirteenthState = mutableState13;
    }

    @Override
    public final Object call() {
        // Arguments are passed in field order, not constructor order. The trailing null and the
        // mask 3 leave context and start at their defaults.
        BuildersKt.launch(this.chatState, null, null, new UriSendCoroutine(this.invoke, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.api, this.store, this.seventhState, this.sessionManager, this.index, this.flag, this.conversation, this.context, this.eighthState, this.intState, this.ninthState, this.tenthState, this.longValue, this.eleventhState, this.twelfthState, this.thirteenthState, null), 3);
        return lang.Unit.INSTANCE;
    }
}
