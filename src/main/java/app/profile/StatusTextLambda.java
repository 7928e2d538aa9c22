/*
 * Draws parts of a PublicProfileEntry in Compose. invoke forwards to i, which switches on kind.
 * Kind 0 shows the title, and kind 1 shows the two detail fields joined around " · ". Any other
 * kind shows either an avatar image or a user icon, depending on avatarUrl. Each call returns
 * kotlin.Unit.INSTANCE, and the entry is dereferenced without a null check.
 */
package app.profile;

import app.util.AvatarImage;
import app.util.IconUser;

import s1.h5_2;
import s1.n1_2;

public final class StatusTextLambda implements kotlin.jvm.functions.Function2 {
    public final PublicProfileEntry entry;
    public final int kind;

    public StatusTextLambda(PublicProfileEntry publicProfileEntry, int i) {
        this.kind = i;
        this.entry = publicProfileEntry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        Object obj3 = kotlin.Unit.INSTANCE;
        PublicProfileEntry publicProfileEntry = this.entry;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Only when flags & 3 equals 2 and composer.B() is true does composer.R() run
                // instead of the body. For example, flags 6 allows that path and flags 4 does not.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b(publicProfileEntry.title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return obj3;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // a0.e_2.k receives the primary detail, the separator and the secondary
                    // detail, in that order. The 2, 3072 and 122878 arguments here replace the 0,
                    // 0 and 131070 used for the title.
                    h5_2.b(a0.e_2.k(publicProfileEntry.primaryDetail, " · ", publicProfileEntry.secondaryDetail), null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer2, 0, 3072, 122878);
                }
                return obj3;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    String str = publicProfileEntry.avatarUrl;
                    // Fall back to a placeholder icon when there is no avatar URL
                    if (str == null || ne.j_2.C(str)) {
                        // Each branch passes its own fixed integer to composer3.W, and a single
                        // composer3.p(false) follows whichever branch ran.
                        composer3.W(1112017577);
                        n1_2.b(IconUser.get(), null, null, 0L, composer3, 48, 12);
                    } else {
                        composer3.W(1112016486);
                        // Reached only when avatarUrl was non-null and ne.j_2.C returned false for
                        // it.
                        AvatarImage.show(publicProfileEntry.avatarUrl, null, 0.0f, composer3, 0, 6);
                    }
                    composer3.p(false);
                }
                return obj3;
        }
    }
}
