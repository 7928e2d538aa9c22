package app.group;

import lorvenix.core.GroupResourceItem;
import app.util.AvatarImage;
import kotlin.jvm.functions.Function2;
import ne.j_2;
import kotlin.Unit;
import r.q_2;
import s1.h5_2;
import androidx.compose.runtime.Composer;

/**
 * Draws one part of a GroupResourceItem chosen by kind: 0 the title, 1 a detail line, and any
 * other value the thumbnail through AvatarImage.Avatar at size 36.
 */
public final class PollItemTitleComposable implements Function2 {
    public final int kind;
    public final GroupResourceItem item;

    public PollItemTitleComposable(GroupResourceItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object i(Object composerArg, Object changed) {
        int kind = this.kind;
        GroupResourceItem item = this.item;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // When the low two bits of changed equal 2 and composer.B() returns true, nothing
                // is drawn and composer.R() runs instead.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    String title = item.title;
                    // A null title is treated as "". If j_2.C then holds, item.typeLabel() is
                    // shown in its place.
                    if (title == null) {
                        title = "";
                    }
                    h5_2.b(j_2.C(title) ? item.typeLabel() : title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    String label = item.typeLabel();
                    String uploader = item.uploaderName;
                    String suffix = "";
                    // A null uploader becomes "". If j_2.C holds, q_2.c builds the text from
                    // uploaderId instead.
                    if (uploader == null) {
                        uploader = "";
                    }
                    if (j_2.C(uploader)) {
                        uploader = q_2.c(item.uploaderId, "\u7528\u6237 #");
                    }
                    String detail = item.detail;
                    // " · detail" is added only for a non-null detail. Example: label "File",
                    // uploader "Ann" and null detail give "File · Ann".
                    if (detail != null) {
                        suffix = " \u00b7 ".concat(detail);
                    }
                    h5_2.b(label + " \u00b7 " + uploader + suffix, null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 3072, 122878);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    AvatarImage.Avatar(item.thumbnail, null, 36, composer, 384, 2);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
        }
    }
}
