/*
 * Draws one of two labels for a single post through a Compose composer. It uses the same
 * low-two-bit skip test as the group menu lambdas, but calls the named getSkipping and
 * skipToGroupEnd methods.
 */
package app.group;

import lorvenix.core.GroupSpacePost;

/** Composable labels for a post: kind 0 draws the comments header, any other kind the featured toggle. */
public final class PostActionHandler implements kotlin.jvm.functions.Function2 {
    public final GroupSpacePost post;
    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds the text on each call from post.getDisplayName(), so a null post
                    // throws here. Unlike the fixed labels, the first int after the composer is 0
                    // rather than 6.
                    s1.h5_2.b("评论 · " + this.post.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // isPinned() is compared as a number. Any value above 0 picks the first label,
                    // while 0 or a negative picks the second.
                    s1.h5_2.b(post.isPinned() > 0 ? "取消精选" : "设为精选", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Neither argument is checked. A null post only fails once a branch reads it.
     */
    public PostActionHandler(GroupSpacePost post, int kind) {
        this.kind = kind;
        this.post = post;
    }
}
