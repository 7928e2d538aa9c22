/*
 * Zero-argument callback that starts one of two background group jobs, and the constructor used
 * decides which. Kind 0 raises busyState through ComposeHelpers.writeVisible. It then hands a
 * GroupActionCoroutine, which also receives busyState, to b0_2.x together with scope. Kind 1
 * lowers busyState, raises targetState and hands b0_2.x a GroupDataLoader, which gets targetState
 * but not busyState. In both branches the state writes happen before b0_2.x is called, and invoke
 * always returns Unit.INSTANCE.
 */
package app.group;

import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class PollDialogAction implements Function0 {
    /**
     * Fixed by the constructor. It is 1 for the overload that takes targetState second and 0 for
     * the one that takes api third, and invoke sends any value other than 0 down the kind 1
     * branch.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState busyState;
    public final MutableState targetState;
    public final MainApi api;
    public final int groupId;
    public final MutableState inputState;
    public final MutableState itemsState;
    public final MutableState errorState;
    public final MutableState doneState;

    /**
     * Both constructors take the same types in a different order. MainApi is fourth here and third
     * in the other, and that position decides which overload a call site binds to and so which
     * kind is stored.
     */
    public PollDialogAction(CoroutineScope scope, MutableState busyState, MutableState targetState, MainApi api, int groupId, MutableState inputState, MutableState itemsState, MutableState errorState, MutableState doneState) {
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

    public PollDialogAction(CoroutineScope scope, MutableState busyState, MainApi api, int groupId, MutableState targetState, MutableState inputState, MutableState itemsState, MutableState errorState, MutableState doneState) {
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComposeHelpers.writeVisible(this.busyState, true);
                // busyState was raised just before this line and is also passed into the coroutine
                // as its last state argument, so the coroutine is created after the raised value
                // is already written.
                b0_2.x(this.scope, null, null, new GroupActionCoroutine(this.api, this.groupId, this.targetState, this.inputState, this.itemsState, this.errorState, this.doneState, this.busyState, null), 3);
                return Unit.INSTANCE;
            default:
                MutableState busyState = this.busyState;
                // busyState is cleared and targetState set before GroupDataLoader is created, so
                // the loader is built after targetState already holds true.
                busyState.setValue(Boolean.FALSE);
                this.targetState.setValue(Boolean.TRUE);
                b0_2.x(this.scope, null, null, new GroupDataLoader(this.api, this.groupId, this.inputState, this.itemsState, this.errorState, this.doneState, this.targetState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
