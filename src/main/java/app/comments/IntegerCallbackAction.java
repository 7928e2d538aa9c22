/*
 * When invoked, passes the stored user's getId() to the stored one-argument callback. All three
 * branches (0, 1 and any other value) do the same thing, so branch has no effect on the outcome.
 */
package app.comments;

import lorvenix.core.FriendUser;

public final class IntegerCallbackAction implements kotlin.jvm.functions.Function0 {
    /**
     * Kept only for the switch; every value leads to the same call.
     */
    public final int branch;
    /**
     * Called once per invoke with the id. Its return value is discarded, and kotlin.Unit.INSTANCE
     * is returned instead.
     */
    public final kotlin.jvm.functions.Function1 callback;
    public final FriendUser user;

    public IntegerCallbackAction(kotlin.jvm.functions.Function1 callback2, FriendUser user2, int branch2) {
        this.branch = branch2;
        callback = callback2;
        user = user2;
    }

    @Override
    public Object invoke() {
        switch (branch) {
            case 0:
                kotlin.jvm.functions.Function1 OneArgFunction = callback;
                // The id is read at invoke time, so a changed id on the same FriendUser object is
                // what gets passed.
                Integer num = user.getId();
                OneArgFunction.invoke(num);
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function1 OneArgFunction2 = callback;
                Integer num2 = user.getId();
                OneArgFunction2.invoke(num2);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function1 OneArgFunction3 = callback;
                Integer num3 = user.getId();
                OneArgFunction3.invoke(num3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
