/*
 * Callback that starts one of three group jobs by handing a worker object to b0_2.x with scope,
 * picked by kind. Kind 0 raises flagState and runs a GroupActionLambda built from extraState and
 * targetState. Kind 1 lowers flagState and runs a CallWorker that receives the onDone callback.
 * Kind 2 writes no state itself and runs a GroupActionLambda built from the
 * PublicProfileRelationship. Every branch returns Unit.INSTANCE.
 */
package app.group;

import app.call.CallWorker;
import lorvenix.core.MainApi;
import lorvenix.core.PublicProfileRelationship;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * Each constructor fixes kind and what extra holds: kind 0 a MutableState state, kind 1 an Function0 callback,
 * kind 2 a PublicProfileRelationship. b() casts extra by kind, so the two must stay paired or the
 * cast throws.
 */
public final class PollLaunchAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final MainApi api;
    public final int groupId;
    public final Object extra;
    public final MutableState targetState;

    /**
     * This overload starts with groupId and onDone, which sets it apart from the other two, since
     * both of those begin with the scope.
     */
    public PollLaunchAction(int groupId, Function0 onDone, CoroutineScope scope, MutableState flagState, MutableState targetState, MainApi api) {
        this.kind = 1;
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        this.groupId = groupId;
        this.extra = onDone;
        this.targetState = targetState;
    }

    /**
     * Differs from the third constructor in its second argument: a MutableState here selects kind
     * 0, while a PublicProfileRelationship there selects kind 2.
     */
    public PollLaunchAction(CoroutineScope scope, MutableState flagState, MainApi api, int groupId, MutableState targetState, MutableState extraState) {
        this.kind = 0;
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        this.groupId = groupId;
        this.targetState = targetState;
        this.extra = extraState;
    }

    public PollLaunchAction(CoroutineScope scope, PublicProfileRelationship relationship, MainApi api, int groupId, MutableState flagState, MutableState targetState) {
        this.kind = 2;
        this.scope = scope;
        this.extra = relationship;
        this.api = api;
        this.groupId = groupId;
        this.flagState = flagState;
        this.targetState = targetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState extraState = (MutableState) this.extra;
                MutableState flagState = this.flagState;
                // flagState is raised before the lambda is built and is also passed into it, so it
                // already holds true when b0_2.x is called.
                flagState.setValue(Boolean.TRUE);
                b0_2.x(this.scope, null, null, new GroupActionLambda(this.groupId, null, this.targetState, extraState, flagState, this.api), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onDone = (Function0) this.extra;
                MutableState flagState = this.flagState;
                // Here flagState is lowered instead, and CallWorker does not receive it; only api,
                // groupId, onDone and targetState go to the worker.
                flagState.setValue(Boolean.FALSE);
                b0_2.x(this.scope, null, null, new CallWorker(this.api, this.groupId, onDone, this.targetState, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                PublicProfileRelationship relationship = (PublicProfileRelationship) this.extra;
                // The GroupActionLambda overload is chosen by argument types. This one takes the
                // relationship first and ends with a null, while kind 0 passes groupId first.
                b0_2.x(this.scope, null, null, new GroupActionLambda(relationship, this.api, this.groupId, this.flagState, this.targetState, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
