/*
 * Keeps the locals of ChatOutboxRetryWorker.d, such as its iterators and counters, across
 * suspensions. When resumed, it stores the value, sets the sign bit of labelBits and calls d again
 * on the same worker with this continuation.
 */
package app.chat;

import com.galnenia.lorvenix.LorveNixApplication;
import com.galnenia.lorvenix.feature.chat.ChatOutboxRetryWorker;

import java.util.Iterator;

import lorvenix.core.MessageStore;
import lorvenix.core.SessionOwner;

/** Continuation for ChatOutboxRetryWorker.d. */
public final class OutboxRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LorveNixApplication app;
    public SessionOwner chatId;
    public kotlin.jvm.functions.Function0 onComplete;
    public MessageStore pending;
    public Iterator outboxIterator;
    public Iterator retryIterator;
    public int attempt;
    public int total;
    public int processed;
    public Object lastValue;
    public int labelBits;
    /**
     * Captured so that resuming calls back into the same worker instance that started the work.
     */
    public final ChatOutboxRetryWorker worker;

    public OutboxRetryContinuation(ChatOutboxRetryWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        lastValue = result;
        labelBits |= Integer.MIN_VALUE;
        return worker.d(this);
    }
}
