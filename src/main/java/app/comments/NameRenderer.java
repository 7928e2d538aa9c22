/*
 * Renders one part of an article comment inside a Compose call. The branch value picks the part: 0
 * gives the author name with fallbacks, 1 gives the comment content, and any other value gives the
 * avatar via AvatarImage.Avatar. Each case first checks whether the composer is skipping, and if
 * so jumps to the group end and emits nothing. Every case returns kotlin.Unit.INSTANCE.
 */
package app.comments;

import lorvenix.core.ArticleComment;
import app.util.AvatarImage;

public final class NameRenderer implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final ArticleComment profile;

    public NameRenderer(ArticleComment articleComment, int branch2) {
        this.branch = branch2;
        profile = articleComment;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (branch) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                // Skipping happens only when the low two bits of changed equal 2 and the composer
                // reports skipping; any other changed value renders.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ArticleComment swallowable = profile;
                    String str2 = swallowable.getNickname();
                    if (str2 == null) {
                        str2 = "";
                    }
                    // Fall back to the username, then to a generic label
                    if (ne.j_2.C(str2)) {
                        str2 = swallowable.getUsername();
                        if (str2 == null) {
                            str2 = "";
                        }
                    }
                    // Runs after the username fallback. For example, a null nickname with username
                    // "alice" shows "alice", while a null nickname and a null username both end on
                    // the fixed label.
                    if (ne.j_2.C(str2)) {
                        str2 = "\u7528\u6237";
                    }
                    s1.h5_2.b(str2, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The content is passed directly, with no fallback for null.
                    s1.h5_2.b(profile.getContent(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    AvatarImage.Avatar(profile.getAvatarUrl(), null, 0.0f, composer4, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
