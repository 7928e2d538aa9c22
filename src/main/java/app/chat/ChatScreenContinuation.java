/*
 * Keeps the locals and state containers of CallScreenUtils.uploadAttachment across suspensions.
 * When resumed, it stores the result, sets the sign bit of labelBits (0x80000000, the same bit as
 * Integer.MIN_VALUE) and calls back into uploadAttachment with this continuation.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

/** Continuation for CallScreenUtils.uploadAttachment. */
public final class ChatScreenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * These five fields are untyped, so code that reads them must cast to whatever
     * uploadAttachment stored.
     */
    public Object chatSession;
    public Object mainApi;
    public Object savedArgument;
    public Object savedItem;
    public Object savedResult;
    public androidx.compose.runtime.MutableState messages;
    public MessageStore pageInfo;
    public Conversation sessionInfo;
    public androidx.compose.runtime.MutableState loading;
    public androidx.compose.runtime.MutableIntState requestId;
    public androidx.compose.runtime.MutableState errorMessage;
    public androidx.compose.runtime.MutableState isPlaying;
    public androidx.compose.runtime.MutableState isRecording;
    public androidx.compose.runtime.MutableLongState recordStartMs;
    public androidx.compose.runtime.MutableState hasVoicePermission;
    public androidx.compose.runtime.MutableState isSending;
    public androidx.compose.runtime.MutableState isSyncing;
    public androidx.compose.runtime.MutableState sendStatusText;
    public SessionManager repository;
    public SessionOwner chatId;
    public String query;
    public String token;
    public String linkUrl;
    public int pageIndex;
    public boolean hasMore;
    public Object lastResult;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        lastResult = result;
        labelBits |= 0x80000000;
        // The fixed null, 0 and false arguments follow uploadAttachment's parameter order, so
        // adding or reordering a parameter there means changing this call too.
        return CallScreenUtils.uploadAttachment(null, 0, null, null, null, null, null, null, false, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, this);
    }

    public ChatScreenContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
