package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

/** Continuation for CallScreenUtils.uploadAttachment. */
public final class ChatScreenContinuation extends wd.c_2 {
    public Object chatSession;
    public Object mainApi;
    public Object savedArgument;
    public Object savedItem;
    public Object savedResult;
    public v1.t0_2 messages;
    public MessageStore pageInfo;
    public Conversation sessionInfo;
    public v1.t0_2 loading;
    public v1.z0_2 requestId;
    public v1.t0_2 errorMessage;
    public v1.t0_2 isPlaying;
    public v1.t0_2 isRecording;
    public v1.a1_2 recordStartMs;
    public v1.t0_2 hasVoicePermission;
    public v1.t0_2 isSending;
    public v1.t0_2 isSyncing;
    public v1.t0_2 sendStatusText;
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
    public final Object n(Object result) {
        // Stores the result and sets bit 31 (0x80000000) while keeping the lower bits of
        // labelBits.
        lastResult = result;
        labelBits |= 0x80000000;
        // Re-enters uploadAttachment with this object as the last argument; every other argument
        // is null, zero or false, so only the fields saved here carry state across the call.
        return CallScreenUtils.uploadAttachment(null, 0, null, null, null, null, null, null, false, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, this);
    }

    public ChatScreenContinuation(ud.c_2 completion) {
        super(completion);
    }
}
