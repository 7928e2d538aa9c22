/*
 * Keeps the suspended state of CallScreenUtils.loadSessions. Three Compose states and a
 * Conversation are saved here while that function is suspended. invokeSuspend re-enters
 * loadSessions with seven nulls and this, so the function reads its inputs back from these fields.
 */
package app.chat;

import lorvenix.core.Conversation;

public final class ResumableState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.runtime.MutableState flagA;
    public androidx.compose.runtime.MutableState flagB;
    public androidx.compose.runtime.MutableState flagC;
    public Conversation info;
    public Object input;
    public int labelState;

    // Stores the result, marks the state as resumed and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.labelState |= Integer.MIN_VALUE;
        return CallScreenUtils.loadSessions(null, null, null, null, null, null, null, this);
    }

    public ResumableState(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
