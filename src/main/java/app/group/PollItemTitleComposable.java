/*
 * Composable content for one GroupResourceItem, and kind picks what is drawn: 0 a title line, 1 a
 * metadata line, any other value an avatar from getAvatarUrl. Each branch first tests whether the
 * pass may be skipped and, if so, calls skipToGroupEnd instead of drawing.
 */
package app.group;

import lorvenix.core.GroupResourceItem;
import app.util.AvatarImage;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.Unit;
import material.TextKt;
import androidx.compose.runtime.Composer;

public final class PollItemTitleComposable implements Function2 {
    public final int kind;
    public final GroupResourceItem item;

    public PollItemTitleComposable(GroupResourceItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        int kind = this.kind;
        GroupResourceItem item = this.item;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // Drawing is skipped only when the low two bits of changed equal 2 and getSkipping
                // is true; any other bit pattern draws again.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String title = item.getContent();
                    // A null content becomes an empty string so that isBlank can run. Both null
                    // and whitespace-only content then show getTypeLabel, e.g. content of two
                    // spaces shows the type label.
                    if (title == null) {
                        title = "";
                    }
                    TextKt.text(StringsKt.isBlank(title) ? item.getTypeLabel() : title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String label = item.getTypeLabel();
                    String uploader = item.getNickname();
                    // suffix stays empty unless getCreatedAt is non-null, so an item with no
                    // creation time ends right after the uploader part.
                    String suffix = "";
                    if (uploader == null) {
                        uploader = "";
                    }
                    // An empty or whitespace-only nickname is replaced by a fixed prefix ending in
                    // a # sign followed by getSenderUserId, so sender 42 makes the uploader part
                    // end in #42.
                    if (StringsKt.isBlank(uploader)) {
                        uploader = "\u7528\u6237 #" + item.getSenderUserId();
                    }
                    String detail = item.getCreatedAt();
                    if (detail != null) {
                        suffix = " \u00b7 ".concat(detail);
                    }
                    // label, uploader and the optional suffix are joined by the same separator.
                    // For example, label A, nickname B and no creation time give A, the separator,
                    // then B, with no trailing separator.
                    TextKt.text(label + " \u00b7 " + uploader + suffix, null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 3072, 122878);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AvatarImage.Avatar(item.getAvatarUrl(), null, 36, composer, 384, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
