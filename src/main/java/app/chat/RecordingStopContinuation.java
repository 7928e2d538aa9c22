/*
 * Keeps the working values of CallScreenUtils.syncMessages, among them the api, conversation,
 * message store, session objects and the latest sync response, while that function is suspended,
 * and calls it again with itself when resumed.
 */
package app.chat;

import lorvenix.core.ChatEventsSyncResponse;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

/** CallScreenUtils.syncMessages 挂起时使用的续体。 */
public final class RecordingStopContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * J$0, I$0 and the L$ slots hold one long, one int and twelve references by type, saved before
     * each suspension and read back on resume.
     */
    public long J$0;
    public int I$0;
    public MainApi L$0;
    public Conversation L$1;
    public MessageStore L$2;
    public androidx.compose.runtime.MutableState L$3;
    public androidx.compose.runtime.MutableLongState L$4;
    public androidx.compose.runtime.MutableState L$5;
    public androidx.compose.runtime.MutableState L$6;
    public androidx.compose.runtime.MutableState L$7;
    public androidx.compose.runtime.MutableState L$8;
    public SessionManager L$9;
    public ChatEventsSyncResponse L$10;
    public SessionOwner L$11;
    public Object result;
    /**
     * The step at which syncMessages suspended; its sign bit is set on resume.
     */
    public int label;

    public RecordingStopContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resume, so syncMessages restores its values from these fields and
        // continues from the step in label.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.syncMessages(false, null, null, null, null, 0, null, null, null, null, null, null, false, this);
    }
}
