/*
 * Wraps a deferred write that copies the value field of a VisibilityScopeOption into a
 * MutableState when invoked with no arguments. Source and state are captured at construction, but
 * source.value is read only at invoke time, so the state receives whatever the option holds at
 * that moment.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import lorvenix.core.VisibilityScopeOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final VisibilityScopeOption source;
    public final MutableState state;
    public final int index;

    public SetStateAction(VisibilityScopeOption source, MutableState state, int index) {
        this.index = index;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch, the default included, performs the same setValue and returns Unit, so the
        // index does not change the result.
        int i = this.index;
        VisibilityScopeOption source = this.source;
        MutableState state = this.state;
        switch (i) {
            case 0:
                state.setValue(source.value);
                return Unit.INSTANCE;
            case 1:
                state.setValue(source.value);
                return Unit.INSTANCE;
            case 2:
                state.setValue(source.value);
                return Unit.INSTANCE;
            case 3:
                state.setValue(source.value);
                return Unit.INSTANCE;
            case 4:
                state.setValue(source.value);
                return Unit.INSTANCE;
            case 5:
                state.setValue(source.value);
                return Unit.INSTANCE;
            default:
                state.setValue(source.value);
                return Unit.INSTANCE;
        }
    }
}
