/*
 * Changes one captured Int state in a way chosen by caseIndex. Indexes 0, 1, 2, 3, 5, 6, 8 and 13
 * call DistinctUtils.increment by 1, indexes 10 to 12 set the state to 0, 1 or 2, indexes 4, 7 and
 * 9 call ChatScreensKt.updateIndex with the value plus one, and any other index calls
 * VideoScreensKt.scrollTo with the value plus one.
 */
package app.chat;

import app.dispatch.DistinctUtils;
import app.profile2.ChatScreensKt;
import app.profile2.VideoScreensKt;

/** Action that updates an Int state; the case index selects how. */
public final class CounterIncrementAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableIntState counter;

    public CounterIncrementAction(androidx.compose.runtime.MutableIntState counter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 13:
            case 8:
            case 6:
            case 5:
            case 3:
            case 2:
            case 1:
            case 0:
                DistinctUtils.increment(counter, 1);
                break;
            case 12:
                counter.setIntValue(2);
                break;
            case 11:
                counter.setIntValue(1);
                break;
            case 10:
                counter.setIntValue(0);
                break;
            case 9:
                // The next value is computed from the state as it is when the action runs; for
                // example, a value of 4 gives updateIndex(counter, 5), and Integer.MAX_VALUE plus
                // one wraps to Integer.MIN_VALUE.
                ChatScreensKt.updateIndex(counter, counter.getIntValue() + 1);
                break;
            case 7:
                ChatScreensKt.updateIndex(counter, counter.getIntValue() + 1);
                break;
            case 4:
                ChatScreensKt.updateIndex(counter, counter.getIntValue() + 1);
                break;
            default:
                // Reached by any index not listed above, for example 14.
                VideoScreensKt.scrollTo(counter, counter.getIntValue() + 1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
