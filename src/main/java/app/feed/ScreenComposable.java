package app.feed;

import fe.e_2;
import qd.a0_2;
import s1.h5_2;
import s1.n1_2;
import v1.n_2;

/**
 * Variant 0 shows content.label through n1_2.b. Any other variant shows content.text through
 * h5_2.b.
 */
public final class ScreenComposable implements e_2 {
    public final ScreenContent content;
    public final int variant;

    public ScreenComposable(ScreenContent screenContent, int i) {
        this.variant = i;
        this.content = screenContent;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                n_2 composer = (n_2) obj;
                // When the low two bits of the second argument equal 2 and composer.B() holds,
                // only composer.R() runs, so content is not read.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    n1_2.b(this.content.label, null, null, 0L, composer, 48, 12);
                }
                return a0_2.a;
            default:
                n_2 composer2 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    h5_2.b(this.content.text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return a0_2.a;
        }
    }
}
