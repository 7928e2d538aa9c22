/*
 * Draws one part of a Group during composition. Variant 0 draws its display name as text, variant
 * 1 its member count followed by a fixed suffix, and any other variant an avatar. Each branch runs
 * the same skip check before drawing.
 */
package app.feed;

import lorvenix.core.Group;
import app.util.AvatarImage;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import material.TextKt;
import androidx.compose.runtime.Composer;

public final class TitleComposable implements Function2 {
    public final Group label;
    public final int variant;

    public TitleComposable(Group group, int i) {
        this.variant = i;
        this.label = group;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 and composer.getSkipping() holds,
                // only composer.skipToGroupEnd() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text(this.label.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same skip check as variant 0, so the member count is drawn only when it fails.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The count is joined to a fixed suffix by string concatenation, so a count of
                    // 12 is drawn as 12 immediately followed by the suffix.
                    TextKt.text(this.label.getMemberCount() + " 位成员", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                // Same skip check again; the avatar lookup below runs only when it fails.
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // getAvatarUrl is preferred. getGroupAvatarUrl is called only when
                    // getAvatarUrl returns null, and whichever value results is passed to
                    // AvatarImage.Avatar.
                    String str = this.label.getAvatarUrl();
                    if (str == null) {
                        str = this.label.getGroupAvatarUrl();
                    }
                    AvatarImage.Avatar(str, null, 0.0f, composer3, 0, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
