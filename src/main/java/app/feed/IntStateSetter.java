package app.feed;

import app.profile2.ChatScreensKt;
import fe.c_2;
import qd.a0_2;
import v1.t0_2;
import v1.z0_2;

/**
 * Both kinds behave the same: set the counter to 2, then store the id.
 */
public final class IntStateSetter implements c_2 {
    public final t0_2 $isTopReached$delegate$4;
    public final z0_2 $isTopReached$delegate$7;
    public final int kind;

    public IntStateSetter(int i, t0_2 mutableState, z0_2 mutableState2) {
        this.kind = i;
        this.$isTopReached$delegate$4 = mutableState;
        this.$isTopReached$delegate$7 = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer integer = (Integer) obj;
        // Unboxing rejects a null id with NullPointerException before either state is touched.
        integer.intValue();
        switch (this.kind) {
            case 0:

                // The counter is updated before the value, matching the order in
                // SelectionHandler2.
                ChatScreensKt.updateCounter(this.$isTopReached$delegate$7, 2);
                this.$isTopReached$delegate$4.setValue(integer);
                break;

            default:

                ChatScreensKt.updateCounter(this.$isTopReached$delegate$7, 2);
                this.$isTopReached$delegate$4.setValue(integer);
                break;

        }
        return a0_2.a;
    }
}
