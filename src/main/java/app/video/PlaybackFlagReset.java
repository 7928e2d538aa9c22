package app.video;

import v1.t0_2;

public final class PlaybackFlagReset extends wd.i implements fe.e_2 {

    public final boolean canReset;

    public final boolean isActive;

    public final t0_2 state;

    public PlaybackFlagReset(boolean canReset, boolean isActive, t0_2 state, ud.c_2 continuation) {

        super(2, continuation);

        this.canReset = canReset;

        this.isActive = isActive;

        this.state = state;
    }

    @Override
    public final Object i(Object obj1, Object obj2) {

        return ((PlaybackFlagReset) j((qe.z_2) obj1, (ud.c_2) obj2)).n(qd.a0_2.a);
    }

    @Override
    public final ud.c_2 j(Object obj, ud.c_2 continuation) {

        return new PlaybackFlagReset(this.canReset, this.isActive, this.state, continuation);
    }

    @Override
    public final Object n(Object result) {

        qd.a_2.e(result);

        // Clears the flag when canReset or isActive is false. This never sets it to true, and when
        // both are true the state is left as it is.
        if (!this.canReset || !this.isActive) {

            this.state.setValue(Boolean.FALSE);
        }

        return qd.a0_2.a;
    }
}
