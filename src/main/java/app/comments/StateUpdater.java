package app.comments;

import app.profile2.ChatScreensKt;
import app.profile2.ProfileScreenKt;
import app.profile2.VideoScreensKt;

import app.dispatch.DistinctUtils;

/**
 * One callback class serves many call sites. The branch picks the reset applied to state and
 * counter, and every branch returns the same unit value.
 */
public final class StateUpdater implements fe.a_2 {
    public final int branch;
    public final v1.t0_2 state;
    public final v1.z0_2 counter;

    public StateUpdater(int branch, v1.t0_2 state2, v1.z0_2 counter2) {
        this.branch = branch;
        state = state2;
        counter = counter2;
    }

    @Override
    public Object b() {
        // unit stays null, so the branches that store it clear state instead of writing a Boolean.
        qd.a0_2 unit = null;
        // Branches 0, 3, 4 and 7 clear state and set counter to 1. Branches 1 and 2 store false
        // and set counter to 1.
        switch (branch) {
            case 0:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return qd.a0_2.a;
            case 1:
                state.setValue(Boolean.FALSE);
                DistinctUtils.setIntValue(counter, 1);
                return qd.a0_2.a;
            case 2:
                state.setValue(Boolean.FALSE);
                DistinctUtils.setIntValue(counter, 1);
                return qd.a0_2.a;
            case 3:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return qd.a0_2.a;
            case 4:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return qd.a0_2.a;
            // From here on, counter is read before it is written, so each call raises it by one;
            // for example, 2 becomes 3.
            case 5:
                state.setValue(Boolean.FALSE);
                ChatScreensKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 6:
                state.setValue(Boolean.FALSE);
                ChatScreensKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 7:
                state.setValue(unit);
                DistinctUtils.setIntValue(counter, 1);
                return qd.a0_2.a;
            case 8:
                state.setValue(unit);
                // Unlike its neighbours, this branch passes a fixed 3 through updateIntState
                // instead of incrementing.
                ChatScreensKt.updateIntState(counter, 3);
                return qd.a0_2.a;
            case 9:
                ProfileScreenKt.setBooleanState(state, false);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 10:
                ProfileScreenKt.setBooleanState(state, false);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 11:
                state.setValue(unit);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 12:
                state.setValue(unit);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 13:
                state.setValue(unit);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 14:
                ProfileScreenKt.setBooleanState(state, false);
                ProfileScreenKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            case 15:
                state.setValue(Boolean.FALSE);
                VideoScreensKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
            default:
                state.setValue(Boolean.FALSE);
                VideoScreensKt.setIntState(counter, counter.f() + 1);
                return qd.a0_2.a;
        }
    }
}
