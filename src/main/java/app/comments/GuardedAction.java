package app.comments;

import app.profile2.ArticleComposables;
import app.profile2.FeedScreens;
import app.profile2.VideoScreensKt;

import fe.a_2;
import qd.a0_2;
import v1.t0_2;

/**
 * Runs the wrapped callback only while the flag read from action is false. kind picks which reader
 * is used for that flag.
 */
public final class GuardedAction implements a_2 {
    // Selects which of the merged guard lambdas this instance runs.
    public final int kind;
    public final t0_2 action;
    public final a_2 state;

    /**
     * The parameter named function0 is stored in state, and mutableState is stored in action.
     */
    public GuardedAction(a_2 function0, t0_2 mutableState, int i) {
        this.kind = i;
        this.state = function0;
        this.action = mutableState;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                if (!ArticleComposables.readBooleanState(this.action)) {
                    this.state.b();
                }
                return a0_2.a;
            case 1:
                if (!FeedScreens.readBoolean(this.action)) {
                    this.state.b();
                }
                return a0_2.a;
            case 2:
                // Kinds 2 and 3 unbox the value directly. A non-Boolean value throws
                // ClassCastException, and null throws NullPointerException.
                if (!((Boolean) this.action.getValue()).booleanValue()) {
                    this.state.b();
                }
                return a0_2.a;
            case 3:
                if (!((Boolean) this.action.getValue()).booleanValue()) {
                    this.state.b();
                }
                return a0_2.a;
            default:
                if (!VideoScreensKt.isLoading(this.action)) {
                    this.state.b();
                }
                return a0_2.a;
        }
    }
}
