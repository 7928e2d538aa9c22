package app.chat;

import kotlin.jvm.functions.Function0;

import runtime.UnitResult;

import androidx.compose.runtime.MutableState;

/**
 * Mode 0 resets all three states at once. Any other mode clears only one state per call.
 */
public final class ResetStateAction implements NoArgFunction {
    public final int mode;
    public final StateHolder sheetVisible;
    public final StateHolder expanded;
    public final StateHolder selected;

    public ResetStateAction(StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, int i) {
        this.mode = i;
        this.sheetVisible = mutableState;
        this.expanded = mutableState2;
        this.selected = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // In mode 0, expanded becomes null. The other mode unboxes expanded and selected as
        // Boolean, so it must not run on states left null.
        switch (this.mode) {
            case 0:
                CallScreenUtils.setSelected(this.sheetVisible, false);
                this.expanded.setValue(null);
                CallScreenUtils.setEnabled(this.selected, true);
                return UnitResult.INSTANCE;
            default:
                // Clears only the first set state per call: a non-null sheetVisible first, then a
                // true expanded, then a true selected. When none is set, nothing changes.
                StateHolder mutableState = this.sheetVisible;
                if (((Integer) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                } else {
                    StateHolder mutableState2 = this.expanded;
                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                        mutableState2.setValue(Boolean.FALSE);
                    } else {
                        StateHolder mutableState3 = this.selected;
                        if (((Boolean) mutableState3.getValue()).booleanValue()) {
                            mutableState3.setValue(Boolean.FALSE);
                        }
                    }
                }
                return UnitResult.INSTANCE;
        }
    }
}
