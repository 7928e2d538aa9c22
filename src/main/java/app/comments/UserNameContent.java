/*
 * Supplies three Compose content lambdas for one comment, chosen by kind: 0 the author's display
 * name, 1 the comment content, and any other value the avatar. Each branch lets Compose skip when
 * its mask's low two bits equal 2 and the composer is skipping.
 */
package app.comments;

import lorvenix.core.MomentComment;
import app.util.AvatarImage;

import kotlin.jvm.functions.Function2;
import ne.j_2;
import kotlin.Unit;
import s1.h5_2;
import androidx.compose.runtime.Composer;

public final class UserNameContent implements Function2 {
    // Selects which of the merged comment lambdas this instance runs.
    public final int kind;
    /**
     * The one comment all three branches read; its getters are called at each composition, not at
     * construction.
     */
    public final MomentComment member;

    public UserNameContent(MomentComment momentComment, int i) {
        this.kind = i;
        this.member = momentComment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Prefers the author nickname, then the nickname, then a generic label.
                    String str = this.member.getAuthorNickname();
                    if (str == null) {
                        str = "";
                    }
                    // Each candidate is turned from null into the empty string before j_2.C, so
                    // null and empty names take the same path; a null author nickname with a
                    // nickname for which j_2.C is false shows that nickname.
                    if (j_2.C(str)) {
                        str = this.member.getNickname();
                        if (str == null) {
                            str = "";
                        }
                    }
                    if (j_2.C(str)) {
                        // Reached only when j_2.C holds for both names.
                        str = "用户";
                    }
                    h5_2.b(str, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The content string is passed as is, with no fallback.
                    h5_2.b(this.member.getContent(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    AvatarImage.Avatar(this.member.getAvatarUrl(), null, 0.0f, composer3, 0, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
