package app.feed;

import app.profile2.ChatScreensKt;
import app.profile2.ProfileScreenKt;
import fe.a_2;
import qd.a0_2;
import v1.t0_2;

/**
 * Each instance writes one fixed value into state, chosen only by the variant number given to the
 * constructor. Renumbering, merging or reordering cases changes what existing callers write.
 */
public final class StateSetter implements a_2 {
    public final int variant;
    public final t0_2 state;

    public StateSetter(t0_2 mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object b() {
        // Every branch returns a0_2.a, so callers get the same result whichever value was written.
        a0_2 unit = a0_2.a;
        t0_2 mutableState = this.state;
        switch (this.variant) {
            case 0:
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(null);
                return unit;
            case 9:
                mutableState.setValue(null);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(null);
                return unit;
            // Variants 12 and 15 write through ChatScreensKt.setBooleanState instead of setValue.
            // Variants 24 to 27 write through ProfileScreenKt.setBooleanState.
            case 12:
                ChatScreensKt.setBooleanState(mutableState, true);
                return unit;
            case 13:
                mutableState.setValue(null);
                return unit;
            case 14:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 15:
                ChatScreensKt.setBooleanState(mutableState, true);
                return unit;
            case 16:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(null);
                return unit;
            case 20:
                mutableState.setValue(null);
                return unit;
            case 21:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                mutableState.setValue(null);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                ProfileScreenKt.setBooleanState(mutableState, false);
                return unit;
            case 25:
                ProfileScreenKt.setBooleanState(mutableState, true);
                return unit;
            case 26:
                ProfileScreenKt.setBooleanState(mutableState, false);
                return unit;
            case 27:
                ProfileScreenKt.setBooleanState(mutableState, false);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Covers variant 28 and also any other number, negatives included, so an out-of-range
            // variant quietly writes FALSE.
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
