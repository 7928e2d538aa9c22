/*
 * Zero-argument action that reads the user id of the captured group member and passes it as an
 * Integer to the one-argument callback, then returns Unit.
 */
package app.group;

import lorvenix.core.GroupMember;

public final class IntegerCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final GroupMember member;

    public IntegerCallbackAction(kotlin.jvm.functions.Function1 callback, GroupMember member, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.member = member;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode run identical steps, so the mode value does not change what
        // the callback receives.
        switch (this.mode) {
            case 0:
                {
                    Integer userId = this.member.getUserId();
                    this.callback.invoke(userId);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Integer userId = this.member.getUserId();
                    this.callback.invoke(userId);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
