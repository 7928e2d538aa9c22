/*
 * Two-argument composable callback that draws one field of a shared ScreenContent. Variant 0
 * passes content.label to n1_2.b, and every other variant passes content.text to h5_2.b.
 */
package app.feed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import s1.h5_2;
import s1.n1_2;
import androidx.compose.runtime.Composer;

public final class ScreenComposable implements Function2 {
    public final ScreenContent content;
    public final int variant;

    public ScreenComposable(ScreenContent screenContent, int i) {
        this.variant = i;
        this.content = screenContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the int argument equal 2 and composer.B() returns true,
                // only composer.R() runs. For example, 6 & 3 is 2 and can skip, while 7 & 3 is 3
                // and always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    n1_2.b(this.content.label, null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // Reached only when the same skip condition as in variant 0 fails.
                    h5_2.b(this.content.text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
