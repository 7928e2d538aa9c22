package app.comments;

import data.Moment;

public final class IntStateSetter implements fe.a_2 {
    public final Moment source;
    public final v1.t0_2 state;
    public final int mode;

    public IntStateSetter(Moment source, v1.t0_2 state, int mode) {
        this.mode = mode;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object b() {
        // All three branches store source.id in state, so mode has no effect on the result and any
        // int behaves like 0.
        switch (this.mode) {
            case 0: {
                this.state.setValue(this.source.id);
                return qd.a0_2.a;
            }
            case 1: {
                this.state.setValue(this.source.id);
                return qd.a0_2.a;
            }
            default: {
                this.state.setValue(this.source.id);
                return qd.a0_2.a;
            }
        }
    }
}
