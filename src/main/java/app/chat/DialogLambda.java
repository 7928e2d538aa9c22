/*
 * Draws four pieces of content whose wording depends on one boolean. The tag picks the piece, and
 * enabled picks between two fixed strings, or between two icons in tag 0. When enabled, tag 0
 * takes its icon from u8_2.a(). Otherwise it builds a second icon from path steps the first time
 * it is needed and keeps it in the static field v8_2.a, so later compositions reuse it. Every
 * branch applies the same skip check on its second argument before drawing.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.util.u8_2;
import app.util.v8_2;

public final class DialogLambda implements Function2 {
    public final int tag;
    public final boolean enabled;

    /**
     * Any tag value other than 0, 1 and 2 selects the last branch.
     */
    public DialogLambda(int tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int tag = this.tag;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        switch (tag) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    if (enabled) {
                        icon = u8_2.a();
                    } else {
                        // Builds the crossed-out camera icon once and caches it
                        icon = v8_2.a;
                        // A null field means the icon has not been built yet. Once it is stored,
                        // each later disabled render reuses that same ImageVector and skips the
                        // path building below.
                        if (icon == null) {
                            u2.e_2 builder = new u2.e_2("Filled.VideocamOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = u2.g0_2.a;
                            androidx.compose.ui.graphics.SolidColor brush = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                            a0.v1_2 path = new a0.v1_2(5);
                            path.u(21.0f, 6.5f);
                            path.t(-4.0f, 4.0f);
                            path.z(7.0f);
                            path.m(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            path.q(9.82f);
                            path.s(21.0f, 17.18f);
                            path.z(6.5f);
                            path.j();
                            path.u(3.27f, 2.0f);
                            path.s(2.0f, 3.27f);
                            path.s(4.73f, 6.0f);
                            path.q(4.0f);
                            path.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                            path.A(10.0f);
                            path.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                            path.r(12.0f);
                            path.m(0.21f, 0.0f, 0.39f, -0.08f, 0.54f, -0.18f);
                            path.s(19.73f, 21.0f);
                            path.s(21.0f, 19.73f);
                            path.s(3.27f, 2.0f);
                            path.j();
                            // Adds the finished path to the builder with the solid brush.
                            // builder.b() then yields the ImageVector that is cached.
                            u2.e_2.a(builder, path.a, 0, brush);
                            icon = builder.b();
                            v8_2.a = icon;
                        }
                    }
                    // The string argument switches with enabled just as the icon does, so the icon
                    // and its text always change together.
                    s1.n1_2.b(icon, enabled ? "\u5173\u95ed\u6444\u50cf\u5934" : "\u6253\u5f00\u6444\u50cf\u5934", null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // enabled selects the first of the two fixed titles, and false selects the
                    // second.
                    s1.h5_2.b(enabled ? "\u7fa4\u89c4\u5219\u4e0e\u5165\u7fa4\u8bf4\u660e" : "\u7fa4\u89c4\u5219", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Both questions come from one lambda; enabled picks the first and false the
                    // second.
                    s1.h5_2.b(enabled ? "\u963b\u6b62\u6b64\u8bbe\u5907\uff1f" : "\u89e3\u9664\u8bbe\u5907\u963b\u6b62\uff1f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // For a given enabled value, tag 2 and this branch both select the first
                    // string of their pair, or both select the second.
                    s1.h5_2.b(enabled ? "\u8be5\u8bbe\u5907\u7684\u767b\u5f55\u4f1a\u8bdd\u548c\u63a8\u9001\u7ed1\u5b9a\u4f1a\u88ab\u64a4\u9500\uff0c\u9700\u8981\u91cd\u65b0\u767b\u5f55\u3002" : "\u786e\u8ba4\u6062\u590d\u6b64\u8bbe\u5907\u7684\u767b\u5f55\u6743\u9650\uff1f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
