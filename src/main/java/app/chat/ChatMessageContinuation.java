/*
 * Keeps the locals of ForwardSender.resolveFileDownload across suspensions and, when resumed,
 * calls back into it with this object.
 */
package app.chat;

import lorvenix.core.ChatMessage;
import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

/** Continuation for ForwardSender.resolveFileDownload. */
public final class ChatMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SessionManager repository;
    public MainApi accountStore;
    public ChatMessage contact;
    public SessionOwner chatId;
    public String query;
    public int pageNumber;
    public long timestamp;
    public Object lastResult;
    public int labelBits;

    public ChatMessageContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Integer.MIN_VALUE is the sign bit; it is set on labelBits before re-entry.
        this.labelBits |= Integer.MIN_VALUE;
        // The four null arguments are passed as-is; resolveFileDownload receives this continuation
        // as its last argument.
        return ForwardSender.INSTANCE.resolveFileDownload(null, null, null, null, this);
    }
}
