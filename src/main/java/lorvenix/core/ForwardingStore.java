/*
 * Wraps a VoiceCallApi and passes each call to the wrapped instance with its arguments in the same
 * order and the same continuation, returning whatever that instance returns. It keeps no state
 * besides the delegate, so both the result and any suspension come only from the delegate.
 */
package lorvenix.core;

/**
 * Forwards every call to the wrapped VoiceCallApi.
 */
public final class ForwardingStore implements VoiceCallApi {
    /**
     * Public and final: set once in the constructor, and callers may reach the wrapped instance
     * directly.
     */
    public final VoiceCallApi delegate;

    /**
     * No null check: a null delegate fails with a NullPointerException on the first forwarded
     * call.
     */
    public ForwardingStore(VoiceCallApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fetchVoiceTurn(kotlin.coroutines.Continuation continuation) {
        return delegate.fetchVoiceTurn(continuation);
    }

    @Override
    public final Object fetchVoiceRecords(int conversationId, int limit, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchVoiceRecords(conversationId, limit, continuation);
    }

    @Override
    public final Object fetchVoiceRoom(String roomKey, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchVoiceRoom(roomKey, continuation);
    }

    /**
     * Here roomKey is a long in second place, unlike the String roomKey that comes first in the
     * other room methods.
     */
    @Override
    public final Object fetchVoiceCompensation(String via, long roomKey, String remoteIceUser, int remoteDescription, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchVoiceCompensation(via, roomKey, remoteIceUser, remoteDescription, continuation);
    }

    /**
     * The boxed Long conversationId is passed as the same reference, null included.
     */
    @Override
    public final Object sendVoiceSignal(String roomKey, CallSignalRequest body, Long conversationId, kotlin.coroutines.Continuation continuation) {
        return delegate.sendVoiceSignal(roomKey, body, conversationId, continuation);
    }

    @Override
    public final Object sendVoiceHeartbeat(String roomKey, CallQualityRequest body, Long conversationId, kotlin.coroutines.Continuation continuation) {
        return delegate.sendVoiceHeartbeat(roomKey, body, conversationId, continuation);
    }

    @Override
    public final Object sendVoiceQuality(String roomKey, CallQualityRequest body, Long conversationId, kotlin.coroutines.Continuation continuation) {
        return delegate.sendVoiceQuality(roomKey, body, conversationId, continuation);
    }

    @Override
    public final Object endVoiceCall(String roomKey, CallCommandRequest body, Long conversationId, kotlin.coroutines.Continuation continuation) {
        return delegate.endVoiceCall(roomKey, body, conversationId, continuation);
    }
}
