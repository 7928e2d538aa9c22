package app.group;

import app.call.CallWorker;
import lorvenix.core.MainApi;
import lorvenix.core.PublicProfileRelationship;
import fe.a_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;

/**
 * Each constructor fixes kind and what extra holds: kind 0 a t0_2 state, kind 1 an a_2 callback,
 * kind 2 a PublicProfileRelationship. b() casts extra by kind, so the two must stay paired or the
 * cast throws.
 */
public final class PollLaunchAction implements a_2 {
    public final int kind;
    public final z_2 scope;
    public final t0_2 flagState;
    public final MainApi api;
    public final int groupId;
    public final Object extra;
    public final t0_2 targetState;

    public PollLaunchAction(int groupId, a_2 onDone, z_2 scope, t0_2 flagState, t0_2 targetState, MainApi api) {
        this.kind = 1;
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        this.groupId = groupId;
        this.extra = onDone;
        this.targetState = targetState;
    }

    public PollLaunchAction(z_2 scope, t0_2 flagState, MainApi api, int groupId, t0_2 targetState, t0_2 extraState) {
        this.kind = 0;
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        this.groupId = groupId;
        this.targetState = targetState;
        this.extra = extraState;
    }

    public PollLaunchAction(z_2 scope, PublicProfileRelationship relationship, MainApi api, int groupId, t0_2 flagState, t0_2 targetState) {
        this.kind = 2;
        this.scope = scope;
        this.extra = relationship;
        this.api = api;
        this.groupId = groupId;
        this.flagState = flagState;
        this.targetState = targetState;
    }

    @Override // fe.a_2
    public final Object b() {
        switch (this.kind) {
            case 0: {
                t0_2 extraState = (t0_2) this.extra;
                t0_2 flagState = this.flagState;
                // flagState is set TRUE before GroupActionLambda is handed to b0_2.x, so it
                // already reads TRUE when that call is made.
                flagState.setValue(Boolean.TRUE);
                b0_2.x(this.scope, null, null, new GroupActionLambda(this.groupId, null, this.targetState, extraState, flagState, this.api), 3);
                return a0_2.a;
            }
            case 1: {
                a_2 onDone = (a_2) this.extra;
                t0_2 flagState = this.flagState;
                // Kind 1 clears flagState before CallWorker is handed off, which is the reverse of
                // kind 0.
                flagState.setValue(Boolean.FALSE);
                b0_2.x(this.scope, null, null, new CallWorker(this.api, this.groupId, onDone, this.targetState, null), 3);
                return a0_2.a;
            }
            default: {
                PublicProfileRelationship relationship = (PublicProfileRelationship) this.extra;
                // Kind 2 does not write flagState here. It passes flagState and targetState on to
                // GroupActionLambda.
                b0_2.x(this.scope, null, null, new GroupActionLambda(relationship, this.api, this.groupId, this.flagState, this.targetState, null), 3);
                return a0_2.a;
            }
        }
    }
}
