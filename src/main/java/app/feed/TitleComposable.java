package app.feed;

import lorvenix.core.Group;
import app.util.AvatarImage;
import fe.e_2;
import qd.a0_2;
import s1.h5_2;
import v1.n_2;

/**
 * Renders one part of a Group according to variant: display name, member count, or avatar.
 */
public final class TitleComposable implements e_2 {
    public final Group label;
    public final int variant;

    public TitleComposable(Group group, int i) {
        this.variant = i;
        this.label = group;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                n_2 composer = (n_2) obj;
                // When the low two bits of the second argument equal 2 and composer.B() holds,
                // only composer.R() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b(this.label.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return a0_2.a;
            case 1:
                n_2 composer2 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // The member count is concatenated before a fixed suffix. For example, 12
                    // gives "12 位成员".
                    h5_2.b(this.label.memberCount + " 位成员", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return a0_2.a;
            default:
                n_2 composer3 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    // Falls back to groupAvatarUrl when avatarUrl is null. If both are null,
                    // Avatar receives null.
                    String str = this.label.avatarUrl;
                    if (str == null) {
                        str = this.label.groupAvatarUrl;
                    }
                    AvatarImage.Avatar(str, null, 0.0f, composer3, 0, 6);
                }
                return a0_2.a;
        }
    }
}
