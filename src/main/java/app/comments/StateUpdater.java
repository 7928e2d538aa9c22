/*
 * Resets a shared state and updates an int counter when invoked, with the branch choosing the
 * exact pair of calls. Every case writes state first and then counter. Branches 0, 3, 4 and 7
 * store null and set the counter to 1 via DistinctUtils; branches 1 and 2 store false and do the
 * same. Branch 8 stores null and calls ChatScreensKt.updateIntState with 3. The other branches
 * store null or false and pass counter.f() plus one to a screen-specific setter.
 */
package app.comments;

import app.profile2.ChatScreensKt;
import app.profile2.ProfileScreenKt;
import app.profile2.VideoScreensKt;

import app.dispatch.DistinctUtils;

public final class StateUpdater implements kotlin.jvm.functions.Function0 {
    public final int branch;
    /**
     * The same field receives null in some branches and Boolean.FALSE in others, so what it holds
     * depends on the branch the caller chose.
     */
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.runtime.MutableIntState counter;

    public StateUpdater(int branch, androidx.compose.runtime.MutableState state2, androidx.compose.runtime.MutableIntState counter2) {
        this.branch = branch;
        state = state2;
        counter = counter2;
    }

    @Override
    public Object invoke() {
        // Declared as Unit but always null, so every setValue(unit) stores null.
        kotlin.Unit unit = null;
        switch (branch) {
            case 0:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return kotlin.Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                DistinctUtils.setIntValue(counter, 1);
                return kotlin.Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                DistinctUtils.setIntValue(counter, 1);
                return kotlin.Unit.INSTANCE;
            case 3:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return kotlin.Unit.INSTANCE;
            case 4:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return kotlin.Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                // For example, f() returning 4 passes 5. At Integer.MAX_VALUE the addition wraps
                // to Integer.MIN_VALUE.
                ChatScreensKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                ChatScreensKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 7:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return kotlin.Unit.INSTANCE;
            case 8:
                state.setValue(unit);
                // The only branch that passes a fixed 3 instead of 1 or an increment.
                ChatScreensKt.updateIntState(counter, 3);
                return kotlin.Unit.INSTANCE;
            case 9:
                // The boolean is set through ProfileScreenKt rather than setValue; branches 10 and
                // 14 match this one.
                ProfileScreenKt.setBooleanState(state, false);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 10:
                ProfileScreenKt.setBooleanState(state, false);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 11:
                state.setValue(unit);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 12:
                state.setValue(unit);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 13:
                state.setValue(unit);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 14:
                ProfileScreenKt.setBooleanState(state, false);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                // Branch 15 and default are identical and use the VideoScreensKt setter.
                VideoScreensKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                VideoScreensKt.setIntState(counter, counter.f() + 1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
