/*
 * A Function2 with seventeen shared constants that emit fixed editor labels and icons through a
 * Composer. For indices 0, 8, 9, 11, 12 and 16, invoke passes an icon and a literal to n1_2.b; the
 * other indices pass a literal to h5_2.b. Every branch first checks the same skip guard, and every
 * call returns Unit.INSTANCE.
 */
package app.video;

import app.util.IconSearch;
import app.util.PublishIcons;
import app.util.IconRefresh;
import app.util.FullScreenIcons;
import app.util.BackIcons;
import app.util.ExitFullScreenIcons;

import s1.h5_2;
import s1.n1_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import o2.p_2;
import kotlin.jvm.functions.Function2;

public final class VideoEditorActions implements Function2 {
    /**
     * Each constant holds no state apart from index, so one instance can be shared by every
     * caller. Indices run 0 to 16 in declaration order.
     */
    public static final VideoEditorActions FULLSCREEN = new VideoEditorActions(0);
    public static final VideoEditorActions VISIBILITY = new VideoEditorActions(1);
    public static final VideoEditorActions EDIT_VIDEO = new VideoEditorActions(2);
    public static final VideoEditorActions PUBLISH_VIDEO = new VideoEditorActions(3);
    public static final VideoEditorActions TITLE = new VideoEditorActions(4);
    public static final VideoEditorActions INTRO_OPTIONAL = new VideoEditorActions(5);
    public static final VideoEditorActions INTRO = new VideoEditorActions(6);
    public static final VideoEditorActions DELETE_WARNING = new VideoEditorActions(7);
    public static final VideoEditorActions BACK = new VideoEditorActions(8);
    public static final VideoEditorActions MANAGE_VIDEO = new VideoEditorActions(9);
    public static final VideoEditorActions REASON = new VideoEditorActions(10);
    public static final VideoEditorActions PUBLISH_BUTTON = new VideoEditorActions(11);
    public static final VideoEditorActions REFRESH = new VideoEditorActions(12);
    public static final VideoEditorActions DELETE_VIDEO = new VideoEditorActions(13);
    public static final VideoEditorActions REPORT_VIDEO = new VideoEditorActions(14);
    public static final VideoEditorActions TITLE_LABEL = new VideoEditorActions(15);
    public static final VideoEditorActions CLOSE_FULLSCREEN = new VideoEditorActions(16);
    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int index;

    /**
     * No range check is made on index.
     */
    public VideoEditorActions(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        int i = this.index;
        if (i == 0) {
            // When the low two bits of the second argument equal 2 and composer.B() returns true,
            // only composer.R() runs and nothing is emitted. For 6 (binary 110) the bits are 2;
            // for 7 they are 3, so 7 always emits.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                // Unlike the other icon branches, indices 0 and 16 pass p_2.c and the ints 3120
                // and 4 instead of 0L, 48 and 12.
                n1_2.b(FullScreenIcons.getIcon(), "\u5168\u5c4f\u64ad\u653e", null, p_2.c, composer, 3120, 4);
            }
        } else if (i == 1) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                // The text branches differ only in their literal; all other arguments are the same
                // null, zero and false values, with 6, 0 and 131070.
                h5_2.b("\u4fee\u6539\u53ef\u89c1\u8303\u56f4", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 2) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u7f16\u8f91\u89c6\u9891", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 3) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                // Index 3 emits this literal as text, while index 11 passes the same literal with
                // an icon to n1_2.b.
                h5_2.b("\u53d1\u5e03\u89c6\u9891", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 4) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                // Indices 4 and 15 pass the same literal, so TITLE and TITLE_LABEL emit identical
                // text.
                h5_2.b("\u6807\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 5) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u7b80\u4ecb\uff08\u53ef\u9009\uff09", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 6) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u7b80\u4ecb", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 7) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                // The longest literal, at index 7, is passed with the same arguments as the
                // shorter text branches.
                h5_2.b("\u5220\u9664\u540e\u539f\u89c6\u9891\u548c\u8f6c\u7801\u6587\u4ef6\u5c06\u4e00\u5e76\u6e05\u7406\uff0c\u4e0d\u80fd\u64a4\u9500\u3002", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 8) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                // Icon branches 8, 9, 11 and 12 share the arguments 0L, 48 and 12, and differ only
                // in icon and literal.
                n1_2.b(BackIcons.getIcon(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
            }
        } else if (i == 9) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                n1_2.b(IconSearch.getIcon(), "\u7ba1\u7406\u89c6\u9891", null, 0L, composer, 48, 12);
            }
        } else if (i == 10) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u539f\u56e0\uff08\u53ef\u9009\uff09", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 11) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                n1_2.b(PublishIcons.getIcon(), "\u53d1\u5e03\u89c6\u9891", null, 0L, composer, 48, 12);
            }
        } else if (i == 12) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                n1_2.b(IconRefresh.getIcon(), "\u5237\u65b0", null, 0L, composer, 48, 12);
            }
        } else if (i == 13) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u5220\u9664\u89c6\u9891", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 14) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u4e3e\u62a5\u89c6\u9891", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if (i == 15) {
            if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                composer.R();
            } else {
                h5_2.b("\u6807\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
            }
        } else if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            n1_2.b(ExitFullScreenIcons.getIcon(), "\u5173\u95ed\u5168\u5c4f", null, p_2.c, composer, 3120, 4);
        }
        // Returned for every index, including calls that were skipped.
        return Unit.INSTANCE;
    }
}
