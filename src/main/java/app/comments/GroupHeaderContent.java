/*
 * Supplies three Compose content lambdas for one nearby group, chosen by kind: 0 shows the group
 * name, 1 a member-count and distance summary, and any other value the group avatar. Each branch
 * first lets Compose skip when nothing changed.
 */
package app.comments;

import java.util.Arrays;

import lorvenix.core.NearbyGroup;
import app.util.AvatarImage;

import kotlin.jvm.functions.Function2;
import ne.j_2;
import kotlin.Unit;
import rd.k_2;
import rd.l_2;
import s1.h5_2;
import androidx.compose.runtime.Composer;

public final class GroupHeaderContent implements Function2 {
    // Selects which of the merged header lambdas this instance runs.
    public final int kind;
    public final NearbyGroup $group;

    public GroupHeaderContent(NearbyGroup nearbyGroup, int i) {
        this.kind = i;
        this.$group = nearbyGroup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the mask's low two bits equal 2 and the composer is skipping;
                // for a mask of 6, 6 & 3 = 2, so the previous output is kept, while 7 & 3 = 3
                // always recomposes.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str = this.$group.getGroupName();
                    // A null name becomes the empty string before the j_2.C test, so null and
                    // empty names share the id fallback.
                    if (str == null) {
                        str = "";
                    }
                    // A blank name falls back to a label built from the group id.
                    if (j_2.C(str)) {
                        NearbyGroup nearbyGroup = this.$group;
                        str = "群组 #" + nearbyGroup.getId();
                    }
                    h5_2.b(str, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    NearbyGroup nearbyGroup2 = this.$group;
                    int memberCount = nearbyGroup2.getMemberCount();
                    // A count of 0 or less drops the member part entirely, so a group with no
                    // reported members shows only the distance part.
                    Number number = memberCount <= 0 ? null : Integer.valueOf(memberCount);
                    String str2 = number != null ? number + " 位成员" : null;
                    Number number2 = nearbyGroup2.getDistanceKm();
                    // The distance part uses String.format with the default locale and one
                    // decimal, so 3.14159 becomes "3.1 km"; both parts, either possibly null, go
                    // through k_2.q and then l_2.y with " · " as an argument.
                    String summary = l_2.y(k_2.q(new String[]{str2, number2 != null ? String.format("%.1f km", Arrays.copyOf(new Object[]{Double.valueOf(number2.doubleValue())}, 1)) : null}), " · ", null, null, null, 62);
                    // When j_2.C holds for the summary, a fixed label replaces it.
                    if (j_2.C(summary)) {
                        summary = "附近群组";
                    }
                    h5_2.b(summary, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    AvatarImage.Avatar(this.$group.getGroupAvatarUrl(), null, 0.0f, composer3, 0, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
