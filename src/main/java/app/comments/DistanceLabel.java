/*
 * Renders a stored distance as a whole-kilometre text label inside a Compose composition, drawing
 * it through h5_2.b only when the composer cannot skip the group.
 */
package app.comments;

import s1.h5_2;

public final class DistanceLabel implements kotlin.jvm.functions.Function2 {
    public final double content;

    public DistanceLabel(double d) {
        this.content = d;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Skip recomposition when the inputs are unchanged and skipping is allowed.
        if (((((Number) p2).intValue() & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The (int) cast truncates toward zero before formatting, so 3.9 shows as "3 km" and
            // -0.5 as "0 km"; NaN also becomes 0.
            h5_2.b(((int) this.content) + " km", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
