/*
 * Captures a coroutine scope, the chat screen's state holders, services and context, and on invoke
 * starts one UriSendCoroutine in that scope without waiting for it. The constructor stores each
 * argument in a field. invoke hands the same objects to UriSendCoroutine in a different order, so
 * both argument lists must be kept aligned whenever either one changes. Each invoke launches a new
 * coroutine, so two calls start two independent sends.
 */
package app.chat;

import android.content.Context;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

import kotlinx.coroutines.BuildersKt;

import androidx.compose.runtime.MutableLongState;

public final class LaunchCoroutine implements kotlin.jvm.functions.Function0 {
    /**
     * Holds the scope the send coroutine is launched in, despite its name.
     */
    public final kotlinx.coroutines.CoroutineScope chatState;
    public final androidx.compose.runtime.MutableState invoke;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;
    public final androidx.compose.runtime.MutableState sixthState;
    public final MainApi api;
    public final MessageStore store;
    public final androidx.compose.runtime.MutableState seventhState;
    public final SessionManager sessionManager;
    /**
     * index and flag are not read here; they go to UriSendCoroutine unchanged.
     */
    public final int index;
    public final boolean flag;
    public final Conversation conversation;
    public final Context context;
    public final androidx.compose.runtime.MutableState eighthState;
    public final androidx.compose.runtime.MutableIntState intState;
    public final androidx.compose.runtime.MutableState ninthState;
    public final androidx.compose.runtime.MutableState tenthState;
    public final MutableLongState longValue;
    public final androidx.compose.runtime.MutableState eleventhState;
    public final androidx.compose.runtime.MutableState twelfthState;
    public final androidx.compose.runtime.MutableState thirteenthState;

    /**
     * The parameter order differs from UriSendCoroutine's. Here index and context come first and
     * store, sessionManager, api and flag come last, while UriSendCoroutine takes api after the
     * sixth state and flag right after index.
     */
    public LaunchCoroutine(int i, Context context, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9, androidx.compose.runtime.MutableState mutableState10, androidx.compose.runtime.MutableState mutableState11, androidx.compose.runtime.MutableState mutableState12, androidx.compose.runtime.MutableState mutableState13, androidx.compose.runtime.MutableIntState mutableIntState, MutableLongState longValue, Conversation conversation, MessageStore messageStore, SessionManager sessionManager, MainApi mainApi, boolean flag) {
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

    /**
     * Returns Unit at once. The Job from launch is not kept, so nothing here can cancel or await
     * the send.
     */
    @Override
    public final Object invoke() {
        // Arguments follow UriSendCoroutine's constructor; context and start stay at their defaults.
        BuildersKt.launch(this.chatState, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UriSendCoroutine(this.invoke, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.api, this.conversation, this.seventhState, this.sessionManager, this.index, this.flag, this.store, this.context, this.eighthState, this.intState, this.ninthState, this.tenthState, this.longValue, this.eleventhState, this.twelfthState, this.thirteenthState));
        return kotlin.Unit.INSTANCE;
    }
}
