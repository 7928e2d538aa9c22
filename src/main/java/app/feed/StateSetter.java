/*
 * Writes one fixed value into a single MutableState, chosen by a variant number from 0 upward.
 * Each variant writes null, TRUE or FALSE, either with setValue or through
 * ChatScreensKt.setBooleanState, and nothing is read first. Several variants behave identically;
 * for example, 1, 2, 5, 6 and 7 all set TRUE with setValue.
 */
package app.feed;

import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class StateSetter implements Function0 {
    public final int variant;
    public final MutableState state;

    /**
     * The variant is not range-checked. Any value above 28, or below 0, falls to the default
     * branch and writes FALSE.
     */
    public StateSetter(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE, so callers get the same result whichever value was written.
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Null is written by variants 0, 8, 9, 11, 13, 19, 20 and 22. FALSE is written with
        // setValue by 3, 4, 10, 17, 23, 28 and the default branch.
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
                // TRUE is written directly with setValue by variants 1, 2, 5, 6, 7, 14, 16, 18 and
                // 21.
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
            // Variants 24 to 27 write through ChatScreensKt.setBooleanState.
            case 12:
                // Variants 12, 15 and 25 pass true to setBooleanState.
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
            // Variants 24, 26 and 27 pass false, so 25 is the only variant in this run that passes
            // true.
            case 24:
                ChatScreensKt.setBooleanState(mutableState, false);
                return unit;
            case 25:
                ChatScreensKt.setBooleanState(mutableState, true);
                return unit;
            case 26:
                ChatScreensKt.setBooleanState(mutableState, false);
                return unit;
            case 27:
                ChatScreensKt.setBooleanState(mutableState, false);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
