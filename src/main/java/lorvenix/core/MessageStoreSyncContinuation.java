/*
 * Holds the label and last result of MessageStore.sync while that call is suspended. invokeSuspend
 * stores the resumed value and sets the sign bit of label to mark a resumed call. It then calls
 * sync again, passing itself.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageStoreSyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MessageStore messageStore;

    public MessageStoreSyncContinuation(MessageStore messageStore, ContinuationImpl continuation) {
        super(continuation);
        this.messageStore = messageStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.messageStore.sync(this);
    }
}
