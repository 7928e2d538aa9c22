package app.group;

import lorvenix.core.GroupMember;

public final class IntegerCallbackAction implements fe.a_2 {
    public final int mode;
    public final fe.c_2 callback;
    public final GroupMember member;

    public IntegerCallbackAction(fe.c_2 callback, GroupMember member, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.member = member;
    }

    @Override
    public final Object b() {
        // Both branches do the same thing, so mode does not change behaviour. member.userId is
        // passed boxed, so a null reaches the callback as is.
        switch (this.mode) {
            case 0:
                {
                    Integer userId = this.member.userId;
                    this.callback.invoke(userId);
                    return qd.a0_2.a;
                }
            default:
                {
                    Integer userId = this.member.userId;
                    this.callback.invoke(userId);
                    return qd.a0_2.a;
                }
        }
    }
}
