/*
 * Clears a pending state, then launches a RequestRoutine in the captured scope with the api, a
 * message and the chat screen's state holders. invoke delegates to call, so both entry points do
 * the same thing. Each call launches a separate coroutine and returns Unit without waiting for it.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.ChatMessage;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

import kotlinx.coroutines.BuildersKt;

import androidx.compose.runtime.MutableLongState;

public final class ResetAndLaunch implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope chatState;
    public final androidx.compose.runtime.MutableState pendingState;
    public final MainApi invoke;
    public final ChatMessage message;
    public final boolean flag;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableIntState intState;
    public final int index;
    public final Conversation conversation;
    public final MessageStore store;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    /**
     * The field named text holds a LongValue, which RequestRoutine receives between thirdState and
     * fourthState.
     */
    public final LongValue text;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;
    public final androidx.compose.runtime.MutableState sixthState;

    public ResetAndLaunch(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState, MainApi mainApi, ChatMessage chatMessage, boolean flag, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableIntState mutableIntState, int i, Conversation conversation, MessageStore messageStore, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, LongValue longValue, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7) {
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
    public final Object invoke() {
        return call();
    }

    public final Object call() {
        androidx.compose.runtime.MutableState state = this.pendingState;
        // The pending state is cleared before the routine is launched, so the value is already
        // null when RequestRoutine is created and started.
        state.setValue(null);
        // Takes every field except the scope and pendingState, in field order, followed by a final
        // null argument.
        RequestRoutine requestRoutine = new RequestRoutine(this.invoke, this.message, this.flag, this.firstState, this.intState, this.index, this.conversation, this.store, this.secondState, this.thirdState, this.text, this.fourthState, this.fifthState, this.sixthState, null);
        // The empty context and the default start are passed, so the scope's own context and the
        // default start are used.
        BuildersKt.launch(this.chatState, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, requestRoutine);
        return kotlin.Unit.INSTANCE;
    }
}
