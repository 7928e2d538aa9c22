/*
 * Stores the int, boolean and twenty-four reference locals of CallScreenUtils.sendMessage while it
 * is suspended, and calls sendMessage again with itself when resumed.
 */
package app.chat;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;

/** CallScreenUtils.sendMessage 挂起时使用的续体。 */
public final class VoiceSubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The step at which sendMessage suspended; invokeSuspend sets its sign bit before each resume.
     */
    public int label;
    public int I$0;
    public boolean Z$0;
    /**
     * L$0 to L$23 keep sendMessage's references, among them the conversation, api, seven state
     * holders, a ChatMessage and several strings, typed by slot.
     */
    public Object L$0;
    public Conversation L$1;
    public MainApi L$2;
    public Object L$3;
    public androidx.compose.runtime.MutableState L$4;
    public androidx.compose.runtime.MutableState L$5;
    public androidx.compose.runtime.MutableState L$6;
    public androidx.compose.runtime.MutableState L$7;
    public androidx.compose.runtime.MutableState L$8;
    public androidx.compose.runtime.MutableState L$9;
    public androidx.compose.runtime.MutableState L$10;
    public Object L$11;
    public Object L$12;
    public Object L$13;
    public Object L$14;
    public Object L$15;
    public String L$16;
    public String L$17;
    public ChatMessage L$18;
    public String L$19;
    public Object L$20;
    public Object L$21;
    public Object L$22;
    public Object L$23;
    /**
     * The value or failure delivered on resume, read by sendMessage at the step it continues from.
     */
    public Object result;

    public VoiceSubmitContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, sendMessage treats this call as a resume and restores its values
        // from these fields, continuing at the step held in label.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.sendMessage(null, 0, false,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                this);
    }
}
