/*
 * Captures a scope, a ChatMessage, a counter, a repository, a Conversation and three Compose
 * states. When invoked, it builds a new ActionContinuation from all of them except the scope and
 * hands it, with the scope, to qe.b0_2.x. invoke() does no other work and returns Unit
 * immediately. Each call creates a separate ActionContinuation, so invoking twice passes two of
 * them on.
 */
package app.chat;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObserveSessionAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ChatMessage source;
    public final androidx.compose.runtime.MutableIntState counter;
    public final MainApi repository;
    public final Conversation info;
    public final androidx.compose.runtime.MutableState flagA;
    public final androidx.compose.runtime.MutableState flagB;
    public final androidx.compose.runtime.MutableState flagC;

    /**
     * The states are held by reference, so any value later written through them by
     * ActionContinuation is seen by everyone else holding the same states.
     */
    public ObserveSessionAction(kotlinx.coroutines.CoroutineScope scope, ChatMessage source, androidx.compose.runtime.MutableIntState counter, MainApi repository, Conversation info, androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState flagB, androidx.compose.runtime.MutableState flagC) {
        this.scope = scope;
        this.source = source;
        this.counter = counter;
        this.repository = repository;
        this.info = info;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState flagC = this.flagC;
        ChatMessage source = this.source;
        androidx.compose.runtime.MutableIntState counter = this.counter;
        MainApi repository = this.repository;
        Conversation info = this.info;
        androidx.compose.runtime.MutableState flagA = this.flagA;
        androidx.compose.runtime.MutableState flagB = this.flagB;
        // The trailing null is passed as the last constructor argument.
        ActionContinuation continuation = new ActionContinuation(source, counter, repository, info, flagA, flagB, flagC, null);
        qe.b0_2.x(scope, null, null, continuation, 3);
        return Unit.INSTANCE;
    }
}
