/*
 * Composable body that draws one control from a captured enabled flag and callback, choosing the
 * renderer by mode. Mode 0 calls androidx.compose.material3.a_2.a with the Function1. Any other
 * mode calls t3_2.h with the Function0, the inverted flag and TypeStyles.styleHeadline as its
 * content. Both branches use the same skip test on the low two bits of changed.
 */
package app.profile;

import s1.t3_2;

/**
 * The cast type of content depends on mode: kotlin.jvm.functions.Function1 for mode 0 and kotlin.jvm.functions.Function0 otherwise. A mismatched
 * content fails with ClassCastException when invoked.
 */
public final class ButtonEffect implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final boolean enabled;
    public final kotlin.Function content;

    public ButtonEffect(boolean enabled, kotlin.Function content, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        return i(value, changed);
    }

    public final Object i(Object value, Object changed) {
        switch (mode) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                    // Skip when nothing changed and the composer allows skipping.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) content;
                        androidx.compose.material3.a_2.a(enabled, block, null, false, null, composer, 0, 124);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                    // This is the same test as in mode 0: changed 6 gives 6 & 3 = 2 and may skip,
                    // while changed 7 gives 3 and always renders.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // t3_2.h receives the inverse in its third position, so enabled true
                        // passes false and enabled false passes true.
                        boolean disabled = !enabled;
                        t3_2.h((kotlin.jvm.functions.Function0) content, null, disabled, null, null, null, TypeStyles.styleHeadline, composer, 805306368, 506);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
