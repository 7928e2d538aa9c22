package app.group;

/**
 * Sets the held state to null each time it runs.
 */
public final class ClearValueAction implements fe.a_2 {
    public final v1.t0_2 state;

    public ClearValueAction(v1.t0_2 state) {
        this.state = state;
    }

    @Override
    public final Object b() {
        this.state.setValue(null);
        return qd.a0_2.a;
    }
}
