/*
 * Supplies fourteen shared composable lambdas, one SettingsContent instance per constant, each of
 * which picks a branch of i by its index. Ten branches emit a fixed text label through h5_2.b, and
 * four emit an icon through n1_2.b. Every branch opens with the same test: the low two bits of the
 * second argument together with composer.B(). When that test passes, the branch calls composer.R()
 * instead of drawing. Branches 3 and 12 build their vector paths on first use and keep the result
 * in a static field, while branches 5 and 8 take ready-made vectors from i7_2.a() and e8_2.a().
 * The invoke method only forwards to i.
 */
package app.feed;

import app.dispatch.v1_2;
import app.profile2.ComposeUpdater;

import app.util.c8_2;
import app.util.e8_2;
import app.util.i7_2;
import app.util.t6_2;

import androidx.compose.ui.graphics.SolidColor;
import o2.p_2;
import kotlin.Unit;
import s1.h5_2;
import s1.n1_2;
import s1.t0_2;
import s1.v0_2;
import u2.e_2;
import androidx.compose.ui.graphics.vector.ImageVector;
import u2.g0_2;
import androidx.compose.runtime.Composer;

/**
 * The two arguments are a Composer and a Number carrying change bits; every branch returns Unit,
 * whether it drew or skipped.
 */
public final class SettingsContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed per instance at construction; the static constants differ only in this value.
     */
    public final int index;
    /**
     * Constants 0 through 13 map one-to-one onto the cases of i; a new constant without a matching
     * case falls to default and shows that branch's hint text.
     */
    public static final SettingsContent FRIEND_GROUPS_LABEL = new SettingsContent(0);
    public static final SettingsContent ACCOUNT_MANAGEMENT_LABEL = new SettingsContent(1);
    public static final SettingsContent DEVICES_AND_SESSIONS_LABEL = new SettingsContent(2);
    public static final SettingsContent CAMPAIGN_ICON = new SettingsContent(3);
    public static final SettingsContent OPTIONAL_LABEL = new SettingsContent(4);
    public static final SettingsContent PRESET_ICON = new SettingsContent(5);
    public static final SettingsContent BLACKLIST_LABEL = new SettingsContent(6);
    public static final SettingsContent GROUP_NAME_LABEL = new SettingsContent(7);
    public static final SettingsContent ALTERNATE_PRESET_ICON = new SettingsContent(8);
    public static final SettingsContent ACCOUNT_SECURITY_LABEL = new SettingsContent(9);
    public static final SettingsContent OAUTH_PARTNERS_LABEL = new SettingsContent(10);
    public static final SettingsContent NEW_FRIENDS_LABEL = new SettingsContent(11);
    public static final SettingsContent NOTIFICATIONS_ICON = new SettingsContent(12);
    public static final SettingsContent GROUP_NAME_HINT = new SettingsContent(13);

    /**
     * Any int is accepted: 13, any value above 13 and any negative value all reach the default
     * branch.
     */
    public SettingsContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All casting and dispatch happen in i; invoke adds nothing of its own.
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        int i = this.index;
        // The single return value shared by all fourteen branches.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Only the string differs between label branches; the other arguments are the
                    // same zeros, nulls and false, with 6, 0 and 131070 as the trailing ints.
                    h5_2.b("好友分组", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // Same label call as case 0 with its own string; the skip test above is
                    // identical in every branch.
                    h5_2.b("账户管理", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    h5_2.b("管理登录设备和会话", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.B()) {
                    composer4.R();
                } else {
                    // Build the vector once and cache it in the shared field.
                    ImageVector imageVector = t6_2.a;
                    // The field is null only until the first build; once the store at the end of
                    // this block runs, later calls skip the whole path construction.
                    if (imageVector == null) {
                        // Named Filled.Campaign, with a default size and viewport of 24 by 24; the
                        // trailing 96 is passed as given.
                        e_2 imageVectorBuilder = new e_2("Filled.Campaign", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault = g0_2.a;
                        // The fill brush wraps p_2.b, and the same brush construction is repeated
                        // in case 12.
                        SolidColor solidColor = new SolidColor(p_2.b);
                        v1_2 pathBuilder = new v1_2(5);
                        // Five groups of calls follow, each ending in j(); all coordinates lie
                        // within the 24-unit viewport set above.
                        pathBuilder.u(18.0f, 11.0f);
                        pathBuilder.A(2.0f);
                        pathBuilder.r(4.0f);
                        pathBuilder.A(-2.0f);
                        pathBuilder.r(-4.0f);
                        pathBuilder.j();
                        pathBuilder.u(16.0f, 17.61f);
                        pathBuilder.m(0.96f, 0.71f, 2.21f, 1.65f, 3.2f, 2.39f);
                        pathBuilder.m(0.4f, -0.53f, 0.8f, -1.07f, 1.2f, -1.6f);
                        pathBuilder.m(-0.99f, -0.74f, -2.24f, -1.68f, -3.2f, -2.4f);
                        pathBuilder.m(-0.4f, 0.54f, -0.8f, 1.08f, -1.2f, 1.61f);
                        pathBuilder.j();
                        pathBuilder.u(20.4f, 5.6f);
                        pathBuilder.m(-0.4f, -0.53f, -0.8f, -1.07f, -1.2f, -1.6f);
                        pathBuilder.m(-0.99f, 0.74f, -2.24f, 1.68f, -3.2f, 2.4f);
                        pathBuilder.m(0.4f, 0.53f, 0.8f, 1.07f, 1.2f, 1.6f);
                        pathBuilder.m(0.96f, -0.72f, 2.21f, -1.65f, 3.2f, -2.4f);
                        pathBuilder.j();
                        pathBuilder.u(4.0f, 9.0f);
                        pathBuilder.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.A(2.0f);
                        pathBuilder.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.r(1.0f);
                        pathBuilder.A(4.0f);
                        pathBuilder.r(2.0f);
                        pathBuilder.A(-4.0f);
                        pathBuilder.r(1.0f);
                        pathBuilder.t(5.0f, 3.0f);
                        pathBuilder.s(13.0f, 6.0f);
                        pathBuilder.s(8.0f, 9.0f);
                        pathBuilder.s(4.0f, 9.0f);
                        pathBuilder.j();
                        pathBuilder.u(15.5f, 12.0f);
                        pathBuilder.m(0.0f, -1.33f, -0.58f, -2.53f, -1.5f, -3.35f);
                        pathBuilder.A(6.69f);
                        pathBuilder.m(0.92f, -0.81f, 1.5f, -2.01f, 1.5f, -3.34f);
                        pathBuilder.j();
                        // The path list in pathBuilder.a is added to the builder with the solid
                        // fill, and b() then produces the finished vector.
                        e_2.a(imageVectorBuilder, pathBuilder.a, 0, solidColor);
                        imageVector = imageVectorBuilder.b();
                        // The vector is stored before drawing so the next call finds the field
                        // non-null.
                        t6_2.a = imageVector;
                    }
                    // The tint argument is read from the composer through v0_2.a, cast to t0_2 and
                    // taken from its a field; the other icon branches pass 0L in this position and
                    // 12 instead of 4.
                    n1_2.b(imageVector, null, null, ((t0_2) composer4.k(v0_2.a)).a, composer4, 48, 4);
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.B()) {
                    composer5.R();
                } else {
                    // Another label branch, identical to case 0 except for its text.
                    h5_2.b("可选", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.B()) {
                    composer6.R();
                } else {
                    // The vector comes from i7_2.a() rather than being built here, and it is drawn
                    // with 0L and 12, unlike case 3.
                    n1_2.b(i7_2.a(), null, null, 0L, composer6, 48, 12);
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.B()) {
                    composer7.R();
                } else {
                    // Label branch; only the string differs from case 0.
                    h5_2.b("黑名单", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.B()) {
                    composer8.R();
                } else {
                    // Label branch; only the string differs from case 0.
                    h5_2.b("群名称", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.B()) {
                    composer9.R();
                } else {
                    // Same call shape as case 5, with the vector taken from e8_2.a() instead.
                    n1_2.b(e8_2.a(), null, null, 0L, composer9, 48, 12);
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.B()) {
                    composer10.R();
                } else {
                    // Label branch; only the string differs from case 0.
                    h5_2.b("账号与安全", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.B()) {
                    composer11.R();
                } else {
                    // Label branch; the string mixes Chinese text with the Latin word OAuth and is
                    // passed unchanged.
                    h5_2.b("查看和撤销 OAuth 合作伙伴", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.B()) {
                    composer12.R();
                } else {
                    // Label branch; only the string differs from case 0.
                    h5_2.b("新的朋友", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer12, 6, 0, 131070);
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.B()) {
                    composer13.R();
                } else {
                    // Same build-once pattern as case 3, but cached in c8_2.a, a separate field,
                    // so the two icons never replace each other.
                    ImageVector imageVector2 = c8_2.a;
                    if (imageVector2 == null) {
                        // Named Filled.Notifications, with the same 24 by 24 size, viewport and
                        // trailing 96 as the Campaign builder.
                        e_2 imageVectorBuilder2 = new e_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int vectorDefault2 = g0_2.a;
                        SolidColor solidColor2 = new SolidColor(p_2.b);
                        // The builder comes from ComposeUpdater.startPath with 12 and 22, rather
                        // than from new v1_2 as in case 3.
                        v1_2 pathBuilder2 = ComposeUpdater.startPath(12.0f, 22.0f);
                        pathBuilder2.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.r(-4.0f);
                        pathBuilder2.m(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.j();
                        pathBuilder2.u(18.0f, 16.0f);
                        pathBuilder2.A(-5.0f);
                        pathBuilder2.m(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
                        pathBuilder2.s(13.5f, 4.0f);
                        pathBuilder2.m(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        pathBuilder2.w(-1.5f, 0.67f, -1.5f, 1.5f);
                        pathBuilder2.A(0.68f);
                        pathBuilder2.l(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
                        pathBuilder2.A(5.0f);
                        pathBuilder2.t(-2.0f, 2.0f);
                        pathBuilder2.A(1.0f);
                        pathBuilder2.r(16.0f);
                        pathBuilder2.A(-1.0f);
                        pathBuilder2.t(-2.0f, -2.0f);
                        pathBuilder2.j();
                        // As in case 3, the path list and fill go into the builder, b() yields the
                        // vector, and the result is stored in the field below.
                        e_2.a(imageVectorBuilder2, pathBuilder2.a, 0, solidColor2);
                        imageVector2 = imageVectorBuilder2.b();
                        c8_2.a = imageVector2;
                    }
                    // Drawn with 0L and 12, matching cases 5 and 8 rather than the composer-read
                    // value used in case 3.
                    n1_2.b(imageVector2, null, null, 0L, composer13, 48, 12);
                }
                return unit;
            // Reached by index 13 and by any index outside 0 to 12.
            default:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.B()) {
                    composer14.R();
                } else {
                    // Label branch; the string includes a full-width colon and comma and is passed
                    // unchanged.
                    h5_2.b("例如：工作、家人", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                }
                return unit;
        }
    }
}
