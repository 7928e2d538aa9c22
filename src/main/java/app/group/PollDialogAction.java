package app.group;

import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import fe.a_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;

/**
 * The constructor used fixes kind. Both take the same nine values in a different order, so calling
 * the other shape silently switches behaviour.
 */
public final class PollDialogAction implements a_2 {
    public final int kind;
    public final z_2 scope;
    public final t0_2 busyState;
    public final t0_2 targetState;
    public final MainApi api;
    public final int groupId;
    public final t0_2 inputState;
    public final t0_2 itemsState;
    public final t0_2 errorState;
    public final t0_2 doneState;

    public PollDialogAction(z_2 scope, t0_2 busyState, t0_2 targetState, MainApi api, int groupId, t0_2 inputState, t0_2 itemsState, t0_2 errorState, t0_2 doneState) {
        this.kind = 1;
        this.scope = scope;
        this.busyState = busyState;
        this.targetState = targetState;
        this.api = api;
        this.groupId = groupId;
        this.inputState = inputState;
        this.itemsState = itemsState;
        this.errorState = errorState;
        this.doneState = doneState;
    }

    public PollDialogAction(z_2 scope, t0_2 busyState, MainApi api, int groupId, t0_2 targetState, t0_2 inputState, t0_2 itemsState, t0_2 errorState, t0_2 doneState) {
        this.kind = 0;
        this.scope = scope;
        this.busyState = busyState;
        this.api = api;
        this.groupId = groupId;
        this.targetState = targetState;
        this.inputState = inputState;
        this.itemsState = itemsState;
        this.errorState = errorState;
        this.doneState = doneState;
    }

    @Override // fe.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                // Kind 0 marks busyState through ComposeHelpers.writeVisible before building
                // GroupActionCoroutine, which receives busyState as its last state.
                ComposeHelpers.writeVisible(this.busyState, true);
                b0_2.x(this.scope, null, null, new GroupActionCoroutine(this.api, this.groupId, this.targetState, this.inputState, this.itemsState, this.errorState, this.doneState, this.busyState, null), 3);
                return a0_2.a;
            default:
                t0_2 busyState = this.busyState;
                // Kind 1 clears busyState and sets targetState TRUE before GroupDataLoader is
                // created and handed to b0_2.x.
                busyState.setValue(Boolean.FALSE);
                this.targetState.setValue(Boolean.TRUE);
                b0_2.x(this.scope, null, null, new GroupDataLoader(this.api, this.groupId, this.inputState, this.itemsState, this.errorState, this.doneState, this.targetState, null), 3);
                return a0_2.a;
        }
    }
}
