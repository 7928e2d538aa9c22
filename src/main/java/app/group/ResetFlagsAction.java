package app.group;

import app.profile2.ComposeHelpers;
import fe.a_2;
import qd.a0_2;
import v1.t0_2;

/**
 * Writes one fixed value into state, chosen by kind. FALSE goes to kinds 0, 1, 8 to 14 and 24 to
 * 26, and to any kind above 28. TRUE goes to kinds 15 to 23, null to kinds 2, 4 to 7 and 27, and
 * "" to kind 28.
 */
public final class ResetFlagsAction implements a_2 {
    public final int kind;
    public final t0_2 state;

    public ResetFlagsAction(t0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // fe.a_2
    public final Object b() {
        // Nothing is read before the write, so calling again leaves the same value.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 2:
                this.state.setValue(null);
                return a0_2.a;
            case 3:
                // Kind 3 is the only branch that writes through a helper,
                // ComposeHelpers.setFirstFlag with false, instead of setValue.
                ComposeHelpers.setFirstFlag(this.state, false);
                return a0_2.a;
            case 4:
                this.state.setValue(null);
                return a0_2.a;
            case 5:
                this.state.setValue(null);
                return a0_2.a;
            case 6:
                this.state.setValue(null);
                return a0_2.a;
            case 7:
                this.state.setValue(null);
                return a0_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return a0_2.a;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
            case 27:
                this.state.setValue(null);
                return a0_2.a;
            case 28:
                // Kind 28 stores an empty String rather than null, so readers of this state get a
                // non-null value.
                this.state.setValue("");
                return a0_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                return a0_2.a;
        }
    }
}
