package app.feed;

import lorvenix.core.GlobalSearchGroup;

import s1.h5_2;

import app.util.AvatarImage;

/**
 * One instance serves one body. Kind 0 draws the group's name, 1 its member count, and any other
 * value its avatar.
 */
public final class GroupTitleLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final GlobalSearchGroup group;

    public GroupTitleLambda(GlobalSearchGroup group, int i) {
        this.kind = i;
        this.group = group;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // kind selects which of the merged composable bodies runs
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Skip when the inputs are unchanged
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    GlobalSearchGroup globalSearchGroup = this.group;
                    String str2 = globalSearchGroup.groupName;
                    // A null name is turned into an empty string before ne.j_2.C is called on it.
                    if (str2 == null) {
                        str2 = "";
                    }
                    if (ne.j_2.C(str2)) {
                        // When ne.j_2.C accepts the name, r.q_2.c builds a label from the group id
                        // and "群组 #" instead.
                        str2 = r.q_2.c(globalSearchGroup.id, "群组 #");
                    }
                    h5_2.b(str2, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // The count is followed by " 位成员". For example, 12 gives "12 位成员".
                    h5_2.b(this.group.memberCount + " 位成员", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    AvatarImage.avatar(this.group.groupAvatarUrl, null, 0.0f, composer3, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
