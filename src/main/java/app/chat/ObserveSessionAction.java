package app.chat;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new ActionContinuation from the captured values and hands it to qe.b0_2.x.
 * The fields of this object never change.
 */
public final class ObserveSessionAction implements Function0 {
    public final qe.z_2 scope;
    public final ChatMessage source;
    public final v1.z0_2 counter;
    public final MainApi repository;
    public final Conversation info;
    public final v1.t0_2 flagA;
    public final v1.t0_2 flagB;
    public final v1.t0_2 flagC;

    public ObserveSessionAction(qe.z_2 scope, ChatMessage source, v1.z0_2 counter, MainApi repository, Conversation info, v1.t0_2 flagA, v1.t0_2 flagB, v1.t0_2 flagC) {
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
        v1.t0_2 flagC = this.flagC;
        ChatMessage source = this.source;
        v1.z0_2 counter = this.counter;
        MainApi repository = this.repository;
        Conversation info = this.info;
        v1.t0_2 flagA = this.flagA;
        v1.t0_2 flagB = this.flagB;
        // The last argument is null.
        ActionContinuation continuation = new ActionContinuation(source, counter, repository, info, flagA, flagB, flagC, null);
        qe.b0_2.x(scope, null, null, continuation, 3);
        return Unit.INSTANCE;
    }
}
