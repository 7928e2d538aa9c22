package app.feed;

import app.account.AccountScreenKt;
import app.profile2.ChatScreensKt;
import fe.a_2;
import ff.r_2;
import qd.a0_2;
import v1.z0_2;

/**
 * Holds a fixed index. Invoking it writes that index into state.
 */
public final class IndexSelector implements a_2 {
    public final int index;
    public final z0_2 state;
    public final int variant;

    public IndexSelector(int i, z0_2 mutableIntState, int i2) {
        this.variant = i2;
        this.index = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object b() {
        int i = this.variant;
        a0_2 unit = a0_2.a;
        z0_2 mutableIntState = this.state;
        // Variant 0 goes through ChatScreensKt.updateCounter. Every other variant writes the index
        // with state.h.
        switch (i) {
            case 0:
                ChatScreensKt.updateCounter(mutableIntState, this.index);
                return unit;
            default:
                r_2 stateFactory = AccountScreenKt.stateFactory;
                mutableIntState.h(this.index);
                return unit;
        }
    }
}
