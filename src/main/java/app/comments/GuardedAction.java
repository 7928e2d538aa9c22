/*
 * Wraps a callback so it runs only while a boolean state reads false; kind chooses how the state
 * is read: through ArticleComposables for 0, FeedScreens for 1, directly for 2 and 3, and
 * VideoScreensKt.isLoading for any other value.
 */
package app.comments;

import app.profile2.ArticleComposables;
import app.profile2.FeedScreens;
import app.profile2.VideoScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class GuardedAction implements Function0 {
    // Selects which of the merged guard lambdas this instance runs.
    public final int kind;
    public final MutableState action;
    public final Function0 state;

    /**
     * The callback comes first and the state second, stored in the fields named state and action
     * respectively.
     */
    public GuardedAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.state = function0;
        this.action = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (!ArticleComposables.readBooleanState(this.action)) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!FeedScreens.readBoolean(this.action)) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // Direct reads cast the value to Boolean, so the state must hold a non-null
                // Boolean or the cast and unboxing throw.
                if (!((Boolean) this.action.getValue()).booleanValue()) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (!((Boolean) this.action.getValue()).booleanValue()) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!VideoScreensKt.isLoading(this.action)) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
