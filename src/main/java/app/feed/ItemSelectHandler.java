package app.feed;

import app.profile2.ChatScreensKt;
import fe.c_2;
import qd.a0_2;
import v1.t0_2;

/**
 * Both variants clear primary and secondary before storing the chosen Integer in selection.
 */
public final class ItemSelectHandler implements c_2 {
    public final int variant;
    public final t0_2 primary;
    public final t0_2 secondary;
    public final t0_2 selection;
    public final t0_2 marker;

    public ItemSelectHandler(t0_2 mutableState, t0_2 mutableState2, t0_2 mutableState3, t0_2 mutableState4, int i) {
        this.variant = i;
        this.primary = mutableState;
        this.secondary = mutableState2;
        this.selection = mutableState3;
        this.marker = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Integer integer = (Integer) obj;
        // Unboxing makes a null argument fail with NullPointerException before any state is
        // changed.
        integer.intValue();
        switch (i) {
            // Variant 0 sets marker to true through ChatScreensKt.setBooleanState. Other variants
            // set marker to null.
            case 0:
                this.primary.setValue(null);
                this.secondary.setValue(null);
                this.selection.setValue(integer);
                ChatScreensKt.setBooleanState(this.marker, true);
                break;
            default:
                this.primary.setValue(null);
                this.secondary.setValue(null);
                this.selection.setValue(integer);
                this.marker.setValue(null);
                break;
        }
        return a0_2.a;
    }
}
