package app.feed;

import java.util.List;

import core.Moment;

import s1.h5_2;

import app.util.AvatarImage;

/**
 * Kind 0 draws the display name, 1 the text and location lines, and any other value the avatar.
 */
public final class MediaShareLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Moment share;

    public MediaShareLambda(Moment share, int kind) {
        this.kind = kind;
        this.share = share;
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
                    h5_2.b(this.share.displayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    // Text and location lines, blank parts left out
                    String content = !ne.j_2.C(share.content) ? share.content : null;
                    String locationName = share.locationName;
                    String location = null;
                    // locationName is null-checked before ne.j_2.C is called on it. A null
                    // location leaves its slot null.
                    if (locationName != null && !ne.j_2.C(locationName)) {
                        location = "\ud83d\udccd ".concat(locationName);
                    }
                    List<String> listM = rd.k_2.q(new String[]{content, location});
                    // The remaining parts are joined with newlines, so content and location appear
                    // on separate lines.
                    String strY = rd.l_2.y(listM, "\n", null, null, null, 62);
                    androidx.compose.runtime.Composer composer5 = composer3;
                    // When ne.j_2.C accepts the joined text, "分享了媒体" is shown instead, so the line
                    // is not left empty.
                    h5_2.b(ne.j_2.C(strY) ? "分享了媒体" : strY, null, 0L, 0L, null, 0L, 0L, 0, false, 3, 0, null, composer5, 0, 3072, 122878);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.B()) {
                    composer4.R();
                } else {
                    String str = this.share.authorAvatarUrl;
                    // The author avatar wins. avatarUrl is used only when authorAvatarUrl is null.
                    if (str == null) {
                        str = this.share.avatarUrl;
                    }
                    AvatarImage.avatar(str, null, 0.0f, composer4, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
