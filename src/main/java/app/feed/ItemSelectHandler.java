/*
 * Handles an Integer selection. It clears two MutableStates to null and stores the selection in a
 * third, and the variant only decides how the fourth state is set afterwards.
 */
package app.feed;

import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ItemSelectHandler implements Function1 {
    public final int variant;
    public final MutableState primary;
    public final MutableState secondary;
    public final MutableState selection;
    public final MutableState marker;

    public ItemSelectHandler(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.primary = mutableState;
        this.secondary = mutableState2;
        this.selection = mutableState3;
        this.marker = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // A non-Integer argument throws ClassCastException. A null argument throws
        // NullPointerException on the unboxing below, before any state changes.
        Integer integer = (Integer) obj;
        integer.intValue();
        switch (i) {
            case 0:
                // Primary and secondary are cleared before selection is written, in both branches.
                this.primary.setValue(null);
                this.secondary.setValue(null);
                this.selection.setValue(integer);
                // Variant 0 passes true through ChatScreensKt.setBooleanState, whereas the default
                // branch writes null directly.
                ChatScreensKt.setBooleanState(this.marker, true);
                break;
            default:
                this.primary.setValue(null);
                this.secondary.setValue(null);
                this.selection.setValue(integer);
                this.marker.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
