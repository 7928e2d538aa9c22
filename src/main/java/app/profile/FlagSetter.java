/*
 * Callback that makes one fixed write to a single captured MutableState, chosen by the index given
 * at construction, and returns Unit. Most indexes store Boolean.TRUE or Boolean.FALSE directly. A
 * few go through UserProfileKt or VideoScreensKt helpers. Index 13, and every index without its
 * own case, stores null. Each invoke on one instance makes the same call again.
 */
package app.profile;

import app.account.AccountScreenKt;
import app.profile2.UserProfileKt;
import app.profile2.VideoScreensKt;

public final class FlagSetter implements kotlin.jvm.functions.Function0 {
    /**
     * Cases 0 to 28 have fixed behavior; 29 and above, and negatives, fall to default.
     */
    public final int index;
    /**
     * The state must accept whatever the chosen case writes: a Boolean for most indexes, and null
     * for index 13 and default.
     */
    public final androidx.compose.runtime.MutableState state;

    public FlagSetter(androidx.compose.runtime.MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0:
                state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                state.setValue(Boolean.TRUE);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                // Indexes 4 and 5 pass the state to UserProfileKt.setPanelOpen with true and
                // false; for example, FlagSetter(s, 4).invoke() calls setPanelOpen(s, true).
                UserProfileKt.setPanelOpen(state, true);
                return unit;
            case 5:
                UserProfileKt.setPanelOpen(state, false);
                return unit;
            case 6:
                // Index 6 only ever passes false to setDialogOpen.
                UserProfileKt.setDialogOpen(state, false);
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                {
                    ff.r_2 stateHolder = AccountScreenKt.stateFactory;
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 9:
                {
                    ff.r_2 stateHolder = AccountScreenKt.stateFactory;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 10:
                {
                    ff.r_2 stateHolder = AccountScreenKt.stateFactory;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                // Index 13 writes null, not false, so a reader that expects a Boolean gets null
                // here.
                state.setValue(null);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(Boolean.TRUE);
                return unit;
            case 24:
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.TRUE);
                return unit;
            case 26:
                // Indexes 26 and 27 call VideoScreensKt.setExpanded with true and false instead of
                // calling setValue directly.
                VideoScreensKt.setExpanded(state, true);
                return unit;
            case 27:
                VideoScreensKt.setExpanded(state, false);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Any index outside 0 to 28 writes null, the same as index 13.
                state.setValue(null);
                return unit;
        }
    }
}
