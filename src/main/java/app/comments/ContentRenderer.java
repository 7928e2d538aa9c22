/*
 * Renders one piece of a friend's profile, either a line of text or the avatar, inside a Compose
 * call. The branch value fixed at construction picks the piece, and invoke hands straight to i. In
 * every case the composer is cast, the same skip guard is checked, and then either composer.R() is
 * called or exactly one element is emitted. Text goes through s1.h5_2.b and the avatar through
 * AvatarImage.show, both built from the FriendUser fields read at call time. Every case returns
 * kotlin.Unit.INSTANCE.
 */
package app.comments;

import lorvenix.core.FriendUser;
import app.util.AvatarImage;

public final class ContentRenderer implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the case in i. Values 0 to 19 have their own case; any other value, negatives
     * included, falls to default, which shows the avatar.
     */
    public final int branch;
    /**
     * The friend read on each call; fields are fetched during rendering, so changes to this object
     * show on the next call.
     */
    public final FriendUser data;

    /**
     * There is no null check here; a null friendUser fails only when a case reads a field from it.
     */
    public ContentRenderer(FriendUser friendUser, int branch2) {
        this.branch = branch2;
        data = friendUser;
    }

    // Renders the text or avatar of the friend selected by branch, skipping when the composer allows it
    @Override
    public Object invoke(Object composer, Object changed) {
        return i(composer, changed);
    }

    /**
     * Casting composer to Composer and changed to Number throws ClassCastException when a caller
     * passes other types; this happens before any case emits.
     */
    public Object i(Object composer, Object changed) {
        String str;
        switch (branch) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                // The skip guard, repeated in every case: when the low two bits of changed equal 2
                // and B() returns true, only R() runs. For example changed 6 gives 6 & 3 = 2 and
                // may skip, while changed 3 gives 3 and always renders.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // The text arguments after the string are the same constants in every text
                    // case, including 131070 as the last argument; only the string and composer
                    // differ.
                    s1.h5_2.b(data.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    FriendUser ten = data;
                    // Age is optional; when present it is written as an int followed by a fixed
                    // suffix, so age 25 yields "25" plus that suffix. A fractional age is
                    // truncated by intValue.
                    Number num = ten.age;
                    if (num != null) {
                        StringBuilder Ten = new StringBuilder();
                        Ten.append(num.intValue());
                        str = Ten.append(" \u5c81").toString();
                    } else {
                        // A missing age leaves a null entry in the array built below.
                        str = null;
                    }
                    String str2 = ten.gender;
                    Number num2 = ten.distanceKm;
                    String str3 = null;
                    // Distance is formatted with one decimal, so 3.456 becomes "3.5 km".
                    // String.format without a locale uses the device default, so the decimal mark
                    // can differ. str3 is always null, so a missing distance leaves a null entry.
                    String str4 = num2 != null ? String.format("%.1f km", new Object[]{Double.valueOf(num2.doubleValue())}) : str3;
                    // Age text, gender and distance are passed in that order through rd.k_2.q and
                    // then rd.l_2.y with a separator and 62 as the final argument. Any of the
                    // three entries can be null here.
                    s1.h5_2.b(rd.l_2.y(rd.k_2.q(new String[]{str, str2, str4}), " \u00b7 ", null, null, null, 62), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.B()) {
                    composer4.R();
                } else {
                    // The avatar URL is passed as read, with no null fallback.
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer4, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer5.B()) {
                    composer5.R();
                } else {
                    s1.h5_2.b(data.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer6.B()) {
                    composer6.R();
                } else {
                    String str5 = data.email;
                    // A null email becomes an empty string so that ne.j_2.C never receives null.
                    if (str5 == null) {
                        str5 = "";
                    }
                    // When ne.j_2.C is true for the email, a fixed label is shown in place of it.
                    // Cases 7 and 19 follow the same shape with their own labels.
                    s1.h5_2.b(ne.j_2.C(str5) ? "\u5f00\u59cb\u4e00\u6bb5\u4e34\u65f6\u4f1a\u8bdd" : str5, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer7.B()) {
                    composer7.R();
                } else {
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer7, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer8.B()) {
                    composer8.R();
                } else {
                    s1.h5_2.b(data.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer9.B()) {
                    composer9.R();
                } else {
                    String str6 = data.email;
                    if (str6 == null) {
                        str6 = "";
                    }
                    // Same shape as case 4, with a different fixed label.
                    s1.h5_2.b(ne.j_2.C(str6) ? "\u5df2\u5c4f\u853d" : str6, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer10.B()) {
                    composer10.R();
                } else {
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer10, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer11.B()) {
                    composer11.R();
                } else {
                    FriendUser ten2 = data;
                    // The remark name is preferred. A null one is turned into an empty string
                    // first.
                    String str7 = ten2.remarkName;
                    if (str7 == null) {
                        str7 = "";
                    }
                    // If ne.j_2.C is true for the remark name, the display name is shown instead;
                    // e.g. a null remark becomes "" and then, when C holds for it, falls to
                    // getDisplayName().
                    s1.h5_2.b(ne.j_2.C(str7) ? ten2.getDisplayName() : str7, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer12.B()) {
                    composer12.R();
                } else {
                    FriendUser ten3 = data;
                    String str8 = ten3.friendGroup;
                    String str9 = null;
                    // Nested choice: a null group gives null, a group for which ne.j_2.C is true
                    // gives null, and otherwise the group itself is used.
                    String concat = str8 != null ? ne.j_2.C(str8) ? str9 : str8 : str9;
                    if (concat != null) {
                        // Only a surviving group gets the fixed prefix; a null concat stays null.
                        concat = "\u5206\u7ec4\uff1a".concat(concat);
                    }
                    String str10 = ten3.email;
                    if (str10 != null) {
                        // The email is handled the same way as the group, but without a prefix.
                        str9 = ne.j_2.C(str10) ? str9 : str10;
                    }
                    // The prefixed group and the email, either of which may be null, are joined in
                    // that order with the same separator used in case 1.
                    String joined = rd.l_2.y(rd.k_2.q(new String[]{concat, str9}), " \u00b7 ", null, null, null, 62);
                    // When ne.j_2.C is true for the joined text, a fixed label is shown instead.
                    s1.h5_2.b(ne.j_2.C(joined) ? "\u597d\u53cb" : joined, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer13.B()) {
                    composer13.R();
                } else {
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer13, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
            case 12:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer14.B()) {
                    composer14.R();
                } else {
                    s1.h5_2.b(data.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer14, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer15.B()) {
                    composer15.R();
                } else {
                    String str11 = data.message;
                    if (str11 == null) {
                        // Only a null message is replaced by the fixed text. An empty but non-null
                        // message is shown as is, since there is no ne.j_2.C check here.
                        str11 = "\u8bf7\u6c42\u6dfb\u52a0\u4f60\u4e3a\u597d\u53cb";
                    }
                    s1.h5_2.b(str11, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer16.B()) {
                    composer16.R();
                } else {
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer16, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer17.B()) {
                    composer17.R();
                } else {
                    s1.h5_2.b(data.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 16:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer18.B()) {
                    composer18.R();
                } else {
                    String str12 = data.email;
                    if (str12 == null) {
                        str12 = "";
                    }
                    // Unlike cases 4, 7 and 19, there is no fallback label, so a null email
                    // renders as empty text.
                    s1.h5_2.b(str12, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer18, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 17:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer19.B()) {
                    composer19.R();
                } else {
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer19, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
            case 18:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer20.B()) {
                    composer20.R();
                } else {
                    s1.h5_2.b(data.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer20, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 19:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer21.B()) {
                    composer21.R();
                } else {
                    String str13 = data.email;
                    if (str13 == null) {
                        str13 = "";
                    }
                    // Same shape as case 4, with a longer fixed label.
                    s1.h5_2.b(ne.j_2.C(str13) ? "\u5df2\u9650\u5236\u6d88\u606f\u3001\u597d\u53cb\u548c\u5173\u6ce8\u4e92\u52a8" : str13, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer22.B()) {
                    composer22.R();
                } else {
                    AvatarImage.show(data.avatarUrl, null, 0.0f, composer22, 0, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
