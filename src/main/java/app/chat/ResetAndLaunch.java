package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.ChatMessage;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

import coroutines.BuildersKt;

import runtime.LongValue;

/**
 * This clears the pending state and then starts a RequestRoutine in the captured scope. Each call
 * launches a new coroutine.
 */
public final class ResetAndLaunch implements function.Callback {
    public final coroutines.Scope chatState;
    public final runtime.MutableState pendingState;
    public final MainApi invoke;
    public final ChatMessage message;
    public final boolean flag;
    public final runtime.MutableState firstState;
    public final runtime.MutableIntState intState;
    public final int index;
    public final Conversation conversation;
    public final MessageStore store;
    public final runtime.MutableState secondState;
    public final runtime.MutableState thirdState;
    public final LongValue text;
    public final runtime.MutableState fourthState;
    public final runtime.MutableState fifthState;
    public final runtime.MutableState sixthState;

    public ResetAndLaunch(coroutines.Scope scope, runtime.MutableState mutableState, MainApi mainApi, ChatMessage chatMessage, boolean flag, runtime.MutableState mutableState2, runtime.MutableIntState mutableIntState, int i, Conversation conversation, MessageStore messageStore, runtime.MutableState mutableState3, runtime.MutableState mutableState4, LongValue longValue, runtime.MutableState mutableState5, runtime.MutableState mutableState6, runtime.MutableState mutableState7) {
        this.chatState = scope;
        this.pendingState = mutableState;
        this.invoke = mainApi;
        this.message = chatMessage;
        this.flag = flag;
        this.firstState = mutableState2;
        this.intState = mutableIntState;
        this.index = i;
        this.conversation = conversation;
        this.store = messageStore;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
        this.text = longValue;
        this.fourthState = mutableState5;
        this.fifthState = mutableState6;
        this.sixthState = mutableState7;
    }

    @Override
    public final Object call() {
        runtime.MutableState state = this.pendingState;
        // The clear runs on the caller before launch is called, so it is in place however the
        // coroutine is dispatched.
        state.setValue(null);
        // The fourteen captured values are passed in field order. The trailing null leaves the
        // routine without a continuation.
        RequestRoutine requestRoutine = new RequestRoutine(this.invoke, this.message, this.flag, this.firstState, this.intState, this.index, this.conversation, this.store, this.secondState, this.thirdState, this.text, this.fourthState, this.fifthState, this.sixthState, null);
        // The mask 3 marks both nulls as defaulted, so the scope's own context and the default
        // start are used.
        BuildersKt.launch(this.chatState, null, null, requestRoutine, 3);
        return lang.Unit.INSTANCE;
    }
}
