package app.chat;

import lorvenix.core.Conversation;

/**
 * Keeps the locals of CallScreenUtils.loadSessions between suspensions. input receives the value
 * delivered on resume.
 */
public final class ResumableState extends wd.c_2 {
    public v1.t0_2 flagA;
    public v1.t0_2 flagB;
    public v1.t0_2 flagC;
    public Conversation info;
    public Object input;
    public int labelState;

    // Stores the result, marks the state as resumed and re-enters the suspending call
    @Override
    public final Object n(Object result) {
        this.input = result;
        this.labelState |= Integer.MIN_VALUE;
        return CallScreenUtils.loadSessions(null, null, null, null, null, null, null, this);
    }

    public ResumableState(ud.c_2 completion) {
        super(completion);
    }
}
