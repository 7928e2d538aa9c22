/*
 * Runs a load step when invoked: it writes a flag state, then hands a new CallState or
 * GroupActionLambda, built from its fields, to BuildersKt.x with its scope. Modes 0 and 1 differ
 * only in how the flag is set to true and in the mode number passed to CallState. Every other mode
 * clears the flag, marks secondState visible and uses GroupActionLambda instead.
 */
package app.comments;

import app.group.GroupActionLambda;
import app.profile2.ArticleComposables;
import app.profile2.ComposeHelpers;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import lorvenix.core.MainApi;

public final class StartLoadAction implements Function0 {

    public final int mode;
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final MainApi api;
    public final int targetId;
    public final Function0 onFinished;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * Stores the given mode unchanged, so values other than 0 and 1 take the default branch.
     */
    public StartLoadAction(int targetId, int mode, Function0 onFinished, CoroutineScope scope, MutableState flagState, MutableState secondState, MutableState thirdState, MainApi api) {
        this.mode = mode;
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        this.targetId = targetId;
        this.onFinished = onFinished;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * Always sets mode 2; its parameter order differs from the other constructor, with flagState
     * second and targetId fifth.
     */
    public StartLoadAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MainApi mainApi, int i, Function0 function0, MutableState mutableState3) {
        this.mode = 2;
        this.scope = coroutineScope;
        this.flagState = mutableState;
        this.secondState = mutableState2;
        this.api = mainApi;
        this.targetId = i;
        this.onFinished = function0;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The mode picks which coroutine this click launches in the given scope.
        switch (this.mode) {
            case 0:
                // Goes through ArticleComposables.setBooleanState, while mode 1 writes
                // Boolean.TRUE to the same field directly.
                ArticleComposables.setBooleanState(this.flagState, true);
                CallState callState = new CallState(this.api, this.targetId, this.onFinished, this.secondState, this.thirdState, this.flagState, null, 0);
                BuildersKt.x(this.scope, null, null, callState, 3);
                return Unit.INSTANCE;

            case 1:
                this.flagState.setValue(Boolean.TRUE);
                CallState callState2 = new CallState(this.api, this.targetId, this.onFinished, this.secondState, this.thirdState, this.flagState, null, 1);
                BuildersKt.x(this.scope, null, null, callState2, 3);
                return Unit.INSTANCE;

            default:
                // The flag is written before the lambda is built, and GroupActionLambda receives
                // thirdState before secondState.
                this.flagState.setValue(Boolean.FALSE);
                ComposeHelpers.writeVisible(this.secondState, true);
                GroupActionLambda groupActionLambda = new GroupActionLambda(this.api, this.targetId, this.onFinished, this.thirdState, this.secondState, null);
                BuildersKt.x(this.scope, null, null, groupActionLambda, 3);
                return Unit.INSTANCE;
        }
    }
}
