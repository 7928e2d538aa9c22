/*
 * Carries the suspended state of MessageStore.storeMessages, holding afterSeq and conversationId
 * in fields; resuming stores the value, marks resultFlags and re-enters storeMessages with itself.
 */
package lorvenix.core;

/**
 * Continuation for the coroutine state machine of MessageStore.storeMessages.
 */
public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MessageStore owner;

    public int afterSeq;

    public int conversationId;

    public Object result;
    public int resultFlags;

    public SyncContinuation(MessageStore owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit makes resultFlags negative while keeping its lower bits.
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.storeMessages(0, 0, null, this);
    }
}
