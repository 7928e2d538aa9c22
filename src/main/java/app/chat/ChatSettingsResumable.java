/*
 * Keeps the suspended state of CallScreenUtils.loadWithCacheFallback between resumptions. The
 * fields hold values that function saves before it suspends and reads back afterwards.
 * invokeSuspend passes only default arguments plus this, so the real inputs must come from these
 * fields, and labelState tells the function where to continue.
 */
package app.chat;

import lorvenix.core.ListResponse;
import java.util.ArrayList;

public final class ChatSettingsResumable extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.runtime.MutableState flag;
    public Object f1;
    public Object f2;
    public Object f3;
    public Object f4;
    public Object f5;
    public Object f6;
    public Object f7;
    public Object f8;
    public Object f9;
    public ListResponse source;
    public ArrayList list;
    public int index;
    public Object input;
    /**
     * Apart from the high bit that invokeSuspend sets, this value is written and read by
     * loadWithCacheFallback.
     */
    public int labelState;

    // Stores the result, marks the state as resumed and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.labelState |= Integer.MIN_VALUE;
        return CallScreenUtils.loadWithCacheFallback(false, null, null, null, 0, null, null, null, null, null, null, null, null, this);
    }

    public ChatSettingsResumable(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
