package app.video;

import v1.t0_2;

public final class ResetFlagAction implements fe.a_2 {

    public final int mode;

    public final t0_2 state;

    public ResetFlagAction(t0_2 state, int mode) {

        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object b() {

        // Both branches set the state to false, so the mode does not change the outcome.
        switch (this.mode) {

            case 0:

                this.state.setValue(Boolean.FALSE);

                break;

            default:

                this.state.setValue(Boolean.FALSE);

                break;
        }

        return qd.a0_2.a;
    }
}
