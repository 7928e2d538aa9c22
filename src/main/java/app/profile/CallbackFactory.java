/*
 * Supplies nine shared two-argument callbacks, each fixed to one kind number. Its invoke casts the
 * first argument to a Compose Composer and the second to a Number of change flags. Depending on
 * kind, it either passes a fixed Chinese label to h5_2.b, or passes an icon from IconSearch,
 * IconRefresh, BackIcons or IconUser together with a label to n1_2.b. Every call returns
 * kotlin.Unit.INSTANCE. The static instances are built once during class initialization, so
 * callers share them instead of constructing new ones, although the public constructor still
 * accepts any int.
 */
package app.profile;

import app.util.BackIcons;
import app.util.IconRefresh;
import app.util.IconSearch;
import app.util.IconUser;

import s1.h5_2;
import s1.n1_2;

public final class CallbackFactory implements kotlin.jvm.functions.Function2 {
    public static final CallbackFactory back;
    public static final CallbackFactory bio;
    public static final CallbackFactory fallback;
    public static final CallbackFactory moreActions;
    public static final CallbackFactory nickname;
    public static final CallbackFactory reason;
    public static final CallbackFactory refresh;
    public static final CallbackFactory reportUser;
    public static final CallbackFactory shareProfile;
    /**
     * Sole input to the switch in invoke. Values 0 to 7 select the named cases, and 8 or any other
     * value falls to the default branch.
     */
    public final int kind;

    static {
        // Kinds are handed out in field order from 0 to 8. Renumbering one here changes which
        // branch that shared instance runs, because invoke switches on nothing else.
        CallbackFactory callbackFactory = new CallbackFactory(0);
        bio = callbackFactory;
        CallbackFactory callbackFactory2 = new CallbackFactory(1);
        nickname = callbackFactory2;
        CallbackFactory callbackFactory3 = new CallbackFactory(2);
        moreActions = callbackFactory3;
        CallbackFactory callbackFactory5 = new CallbackFactory(3);
        reason = callbackFactory5;
        CallbackFactory callbackFactory6 = new CallbackFactory(4);
        reportUser = callbackFactory6;
        CallbackFactory callbackFactory7 = new CallbackFactory(5);
        refresh = callbackFactory7;
        CallbackFactory callbackFactory8 = new CallbackFactory(6);
        back = callbackFactory8;
        CallbackFactory callbackFactory9 = new CallbackFactory(7);
        shareProfile = callbackFactory9;
        CallbackFactory callbackFactory10 = new CallbackFactory(8);
        fallback = callbackFactory10;
    }

    public CallbackFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        // Every branch returns this same Unit value, and obj3 only copies it before returning.
        Object obj4 = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The skip path needs flags & 3 to equal 2 and getSkipping() to be true. For
                // example, flags 6 gives 6 & 3 = 2 and may skip, while flags 7 gives 3 and always
                // runs the body. When the skip path is taken, skipToGroupEnd replaces the body.
                // Every case below repeats this exact test.
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    // The trailing 6, 0 and 131070 are passed to h5_2.b unchanged. Cases 1, 3, 4
                    // and the default use the same values, and only the label string differs
                    // between them.
                    h5_2.b("个人简介", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, (androidx.compose.runtime.Composer) obj, 6, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    h5_2.b("昵称", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, (androidx.compose.runtime.Composer) obj, 6, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
            case 2:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    // The icon cases all pass null, 0L, 48 and 12 around the composer. They differ
                    // only in the icon getter and the label.
                    n1_2.b(IconSearch.get(), "更多操作", null, 0L, (androidx.compose.runtime.Composer) obj, 48, 12);
                }
                obj3 = obj4;
                return obj3;
            case 3:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    h5_2.b("原因（可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, (androidx.compose.runtime.Composer) obj, 6, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
            case 4:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    h5_2.b("举报用户", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, (androidx.compose.runtime.Composer) obj, 6, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
            case 5:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    n1_2.b(IconRefresh.get(), "刷新", null, 0L, (androidx.compose.runtime.Composer) obj, 48, 12);
                }
                obj3 = obj4;
                return obj3;
            case 6:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    n1_2.b(BackIcons.get(), "返回", null, 0L, (androidx.compose.runtime.Composer) obj, 48, 12);
                }
                obj3 = obj4;
                return obj3;
            case 7:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    n1_2.b(IconUser.get(), "分享用户主页", null, 0L, (androidx.compose.runtime.Composer) obj, 48, 12);
                }
                obj3 = obj4;
                return obj3;
            // Reached by fallback (kind 8) and by any kind outside 0 to 7. It passes the same
            // label string as case 4.
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                    ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
                } else {
                    h5_2.b("举报用户", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, (androidx.compose.runtime.Composer) obj, 6, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
        }
    }
}
