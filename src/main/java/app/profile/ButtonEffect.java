package app.profile;

import s1.t3_2;

/**
 * The cast type of content depends on mode: fe.c_2 for mode 0 and fe.a_2 otherwise. A mismatched
 * content fails with ClassCastException when invoked.
 */
public final class ButtonEffect implements fe.e_2 {
    public final int mode;
    public final boolean enabled;
    public final qd.e_2 content;

    public ButtonEffect(boolean enabled, qd.e_2 content, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object i(Object value, Object changed) {
        switch (mode) {
            case 0:
                {
                    v1.n_2 composer = (v1.n_2) value;
                    // Skip when nothing changed and the composer allows skipping.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        fe.c_2 block = (fe.c_2) content;
                        androidx.compose.material3.a_2.a(enabled, block, null, false, null, composer, 0, 124);
                    }
                    return qd.a0_2.a;
                }
            default:
                {
                    v1.n_2 composer = (v1.n_2) value;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // enabled is inverted before being passed as the third argument. The text
                        // style comes from TypeStyles.styleHeadline.
                        boolean disabled = !enabled;
                        t3_2.h((fe.a_2) content, null, disabled, null, null, null, TypeStyles.styleHeadline, composer, 805306368, 506);
                    }
                    return qd.a0_2.a;
                }
        }
    }
}
