/*
 * Callback that takes an Integer, passes 2 to ChatScreensKt.updateCounter for the int state, and
 * then stores that Integer in the MutableState. Both switch branches run the same steps in the
 * same order, so kind does not change the outcome.
 */
package app.feed;

import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class IntStateSetter implements Function1 {
    public final MutableState $isTopReached$delegate$4;
    public final MutableIntState $isTopReached$delegate$7;
    public final int kind;

    public IntStateSetter(int i, MutableState mutableState, MutableIntState mutableState2) {
        this.kind = i;
        this.$isTopReached$delegate$4 = mutableState;
        this.$isTopReached$delegate$7 = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an Integer throws ClassCastException here, and a null one fails
        // at intValue, before either state is touched.
        Integer integer = (Integer) obj;
        integer.intValue();
        switch (this.kind) {
            case 0:

                ChatScreensKt.updateCounter(this.$isTopReached$delegate$7, 2);
                this.$isTopReached$delegate$4.setValue(integer);
                break;

            default:

                ChatScreensKt.updateCounter(this.$isTopReached$delegate$7, 2);
                this.$isTopReached$delegate$4.setValue(integer);
                break;

        }
        return Unit.INSTANCE;
    }
}
