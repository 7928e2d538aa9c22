/*
 * Renders one part of a group row, chosen by kind: 0 shows the group name, 1 shows the member
 * count line, and any other value shows the group avatar. Each body takes a Composer and a number
 * of changed flags. The captured group is read only when the body runs, so the current name, count
 * and URL are used at render time.
 */
package app.feed;

import lorvenix.core.GlobalSearchGroup;

import material.TextKt;

import app.util.AvatarImage;

public final class GroupTitleLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final GlobalSearchGroup group;

    public GroupTitleLambda(GlobalSearchGroup group, int i) {
        this.kind = i;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which of the merged composable bodies runs
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Skip when the inputs are unchanged
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    GlobalSearchGroup globalSearchGroup = this.group;
                    String str2 = globalSearchGroup.getGroupName();
                    // A null name is turned into an empty string before isBlank is called on it.
                    if (str2 == null) {
                        str2 = "";
                    }
                    if (kotlin.text.StringsKt.isBlank(str2)) {
                        // A blank name is replaced by a label built from "群组 #" and the group id.
                        str2 = "群组 #" + globalSearchGroup.getId();
                    }
                    TextKt.text(str2, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The count is concatenated as-is in front of " 位成员", so a count of 5 gives "5
                    // 位成员".
                    TextKt.text(this.group.getMemberCount() + " 位成员", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The avatar URL is passed through unchanged, with no fallback chosen here.
                    AvatarImage.Avatar(this.group.getGroupAvatarUrl(), null, 0.0f, composer3, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
