package app.compose2;

import h2.s_2;

/**
 * Single shared element whose H() always returns 0f.
 */
public final class ZeroScaleElement implements s_2 {
    public static final ZeroScaleElement INSTANCE = new ZeroScaleElement();

    @Override
    public final float H() {
        return 0f;
    }

    @Override
    public final ud.h_2 S(ud.g_2 key) {
        return b0.e_2.e(this, key);
    }

    @Override
    public final ud.f_2 U(ud.g_2 key) {
        return b0.e_2.b(this, key);
    }

    @Override
    public final ud.h_2 X(ud.h_2 context) {
        return b0.e_2.f(this, context);
    }

    @Override
    public final Object h0(Object initial, kotlin.jvm.functions.Function2 operation) {
        // Folding applies operation once, since this is the only element.
        return operation.i(initial, this);
    }
}
