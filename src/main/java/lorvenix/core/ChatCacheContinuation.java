/*
 * Holds the suspended state of MessageStore.getPendingIds; on resumption it keeps the incoming
 * value, flags resultFlags, and calls getPendingIds again with itself as continuation.
 */
package lorvenix.core;

/**
 * Completion continuation for coroutine state machine.
 */
public final class ChatCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MessageStore owner;

    public String tag;

    public Object result;
    public int resultFlags;

    public ChatCacheContinuation(MessageStore owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR-ing in Integer.MIN_VALUE sets the sign bit, making resultFlags negative while its
        // lower bits stay as they were.
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.getPendingIds(0, this);
    }
}
