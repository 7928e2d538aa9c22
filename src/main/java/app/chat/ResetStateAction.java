/*
 * Resets three Compose MutableState values in one of two ways, chosen by mode. Mode 0 changes all
 * three at once: sheetVisible is set false, expanded is set null and selected is set true. Any
 * other mode clears only one level per call, checking sheetVisible, then expanded, then selected.
 */
package app.chat;

import kotlin.jvm.functions.Function0;


import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final int mode;
    /**
     * In the default branch, sheetVisible must hold a nullable Integer and expanded and selected
     * must hold Booleans, or the casts fail.
     */
    public final MutableState sheetVisible;
    public final MutableState expanded;
    public final MutableState selected;

    public ResetStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.mode = i;
        this.sheetVisible = mutableState;
        this.expanded = mutableState2;
        this.selected = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CallScreenUtils.setFlag(this.sheetVisible, false);
                this.expanded.setValue(null);
                CallScreenUtils.setFlag(this.selected, true);
                return kotlin.Unit.INSTANCE;
            default:
                MutableState mutableState = this.sheetVisible;
                // Only the first set state is cleared per call. For example, with sheetVisible
                // null and both flags true, one call clears expanded and a second call clears
                // selected.
                if (((Integer) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                } else {
                    MutableState mutableState2 = this.expanded;
                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                        mutableState2.setValue(Boolean.FALSE);
                    } else {
                        MutableState mutableState3 = this.selected;
                        if (((Boolean) mutableState3.getValue()).booleanValue()) {
                            mutableState3.setValue(Boolean.FALSE);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
