/*
 * Renders one part of a shared-moment row, chosen by kind: 0 shows the display name, 1 shows the
 * post text with its location, and any other value shows an avatar. The text body drops blank
 * parts and joins what is left with newlines. When nothing remains it shows a fixed label instead.
 * The captured Moment is read each time a body runs.
 */
package app.feed;

import java.util.List;

import lorvenix.core.Moment;

import material.TextKt;

import app.util.AvatarImage;

public final class MediaShareLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Moment share;

    public MediaShareLambda(Moment share, int kind) {
        this.kind = kind;
        this.share = share;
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
                    // displayName() is shown directly, with no blank check or fallback.
                    TextKt.text(this.share.displayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Text and location lines, blank parts left out
                    String content = !kotlin.text.StringsKt.isBlank(share.getContent()) ? share.getContent() : null;
                    String locationName = share.getLocationName();
                    String location = null;
                    // locationName is null-checked before isBlank is called on it. A null
                    // location leaves its slot null.
                    if (locationName != null && !kotlin.text.StringsKt.isBlank(locationName)) {
                        location = "\ud83d\udccd ".concat(locationName);
                    }
                    List<String> listM = kotlin.collections.CollectionsKt.listOfNotNull(new String[]{content, location});
                    // A limit of -1 means no truncation, so the "..." marker is never appended
                    // here.
                    String strY = kotlin.collections.CollectionsKt.joinToString(listM, "\n", "", "", -1, "...", null);
                    androidx.compose.runtime.Composer composer5 = composer3;
                    // When the joined text is blank, "分享了媒体" is shown instead, so the line
                    // is not left empty.
                    TextKt.text(kotlin.text.StringsKt.isBlank(strY) ? "分享了媒体" : strY, null, 0L, 0L, null, 0L, 0L, 0, false, 3, 0, null, composer5, 0, 3072, 122878);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The author's avatar URL is preferred, and getAvatarUrl is used only when it
                    // is null. An empty but non-null author URL is kept, not replaced.
                    String str = this.share.getAuthorAvatarUrl();
                    if (str == null) {
                        str = this.share.getAvatarUrl();
                    }
                    AvatarImage.Avatar(str, null, 0.0f, composer4, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
