/*
 * Provides five fixed composable contents, one per kind, as two-argument functions that take a
 * Composer and a changed bitmask. Each branch skips drawing by calling composer.R() when the low
 * two bits of changed equal 2 and composer.B() returns true. Otherwise it draws a single element:
 * an icon with a text label for kinds 0 and 3, or a line of text for kinds 1, 2 and 4.
 * DialogLambdas and PermissionLambdas wrap these shared instances.
 */
package app.permission;

import kotlin.jvm.functions.Function2;

import app.util.w5_2;

import kotlin.Unit;

import s1.h5_2;
import s1.n1_2;

import androidx.compose.runtime.Composer;

public final class PermissionDialogContent implements Function2 {
    public static final PermissionDialogContent BACK;
    public static final PermissionDialogContent REVOKE_PROMPT;
    public static final PermissionDialogContent REVOKE_PARTNERS;
    public static final PermissionDialogContent BACK_ALT;
    public static final PermissionDialogContent REVOKE_ALL;

    public final int kind;

    static {
        // Kinds 0 and 3 draw the same thing but are separate instances, each wrapped under its own
        // key: BACK by DialogLambdas.backIcon and BACK_ALT by PermissionLambdas.backIcon.
        BACK = new PermissionDialogContent(0);
        REVOKE_PROMPT = new PermissionDialogContent(1);
        REVOKE_PARTNERS = new PermissionDialogContent(2);
        BACK_ALT = new PermissionDialogContent(3);
        REVOKE_ALL = new PermissionDialogContent(4);
    }

    /**
     * The constructor is public, so kinds above 4 are possible; they fall to the default branch
     * and draw the same text as kind 4.
     */
    public PermissionDialogContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        return i(composerArg, changed);
    }

    public final Object i(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Example: changed = 6 gives 6 & 3 = 2, so nothing is drawn when composer.B()
                    // is true; changed = 7 gives 3, so the element is drawn whatever B() returns.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer2.B()) {
                        composer2.R();
                    } else {
                        h5_2.b("撤销授权？", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer3 = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer3.B()) {
                        composer3.R();
                    } else {
                        h5_2.b("所有合作伙伴都将立即失去访问权限，之后可以重新授权。", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer4 = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer4.B()) {
                        composer4.R();
                    } else {
                        n1_2.b(w5_2.a(), "返回", null, 0L, composer4, 48, 12);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer5 = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer5.B()) {
                        composer5.R();
                    } else {
                        h5_2.b("撤销全部授权？", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
