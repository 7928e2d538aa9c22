/*
 * Supplies thirty fixed pieces of composable content, each chosen by an integer stage and run
 * through the two-argument Function2 interface. A caller picks one of the public constants and
 * hands it a Composer and a Number; invoke passes both to i, which switches on $stage. Every
 * branch applies the same guard to the Number's low two bits and to composer.B(). It then either
 * passes a label string to h5_2.b or passes an ImageVector to s1.n1_2.b, and otherwise calls
 * composer.R(). Two branches build their vectors from path commands on first use and keep them in
 * static fields of r7_2 and l8_2, which later calls reuse.
 */
package app.feed;

import app.util.d8_2;
import app.util.f8_2;
import app.util.i8_2;
import app.util.l6_2;
import app.util.l8_2;
import app.util.m8_2;
import app.util.o8;
import app.util.q8_2;
import app.util.r7_2;
import app.util.w6_2;
import app.util.x6_2;

import s1.h5_2;

/**
 * One class serves all thirty variants, and only the $stage integer selects the behaviour, so
 * adding a variant needs both a new constant and a matching case in i.
 */
public final class ScreenContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * The constants carry stages 0 through 29 in declaration order, each one distinct. The stage,
     * not the field name, decides what i produces, so BlankIconPage, IconOnlyPage, IconPage20 and
     * IconPage21 (stages 0, 6, 20 and 21) all lead to the identical call with w6_2.a() and no
     * text.
     */
    public static final ScreenContent2 BlankIconPage = new ScreenContent2(0);
    public static final ScreenContent2 FolderIconPage = new ScreenContent2(1);
    public static final ScreenContent2 ProfileFieldsPage = new ScreenContent2(2);
    public static final ScreenContent2 PreferencesPage = new ScreenContent2(3);
    public static final ScreenContent2 SearchSessionsPage = new ScreenContent2(4);
    public static final ScreenContent2 IconPage = new ScreenContent2(5);
    public static final ScreenContent2 IconOnlyPage = new ScreenContent2(6);
    public static final ScreenContent2 SearchUsersPage = new ScreenContent2(7);
    public static final ScreenContent2 BlacklistPage = new ScreenContent2(8);
    public static final ScreenContent2 ThemeSettingsPage = new ScreenContent2(9);
    public static final ScreenContent2 FavoritesPage = new ScreenContent2(10);
    public static final ScreenContent2 ClearPage = new ScreenContent2(11);
    public static final ScreenContent2 SearchPage = new ScreenContent2(12);
    public static final ScreenContent2 ShareMomentPage = new ScreenContent2(13);
    public static final ScreenContent2 CirclePlazaPage = new ScreenContent2(14);
    public static final ScreenContent2 MomentsManagementPage = new ScreenContent2(15);
    public static final ScreenContent2 RefreshPage = new ScreenContent2(16);
    public static final ScreenContent2 QrScannerPage = new ScreenContent2(17);
    public static final ScreenContent2 ReservedIconPage = new ScreenContent2(18);
    public static final ScreenContent2 LocationNamePage = new ScreenContent2(19);
    public static final ScreenContent2 IconPage20 = new ScreenContent2(20);
    public static final ScreenContent2 IconPage21 = new ScreenContent2(21);
    public static final ScreenContent2 LoginHistoryPage = new ScreenContent2(22);
    public static final ScreenContent2 SecondIconPage = new ScreenContent2(23);
    public static final ScreenContent2 FriendsStatusPage = new ScreenContent2(24);
    public static final ScreenContent2 AnnouncementPage = new ScreenContent2(25);
    public static final ScreenContent2 NotificationCenterPage = new ScreenContent2(26);
    public static final ScreenContent2 ThirdIconPage = new ScreenContent2(27);
    public static final ScreenContent2 PublishDynamicPage = new ScreenContent2(28);
    public static final ScreenContent2 GroupIntroPage = new ScreenContent2(29);
    /**
     * Set once by the constructor and read on every call to i; because it is final, a given
     * instance always takes the same branch.
     */
    public final int $stage;

    /**
     * No range check is made and any int is accepted. A stage outside 0 to 28, such as 29, 30 or
     * -1, falls through to the default branch in i.
     */
    public ScreenContent2(int i) {
        this.$stage = i;
    }

    /**
     * Function2 requires this method. It passes its arguments on unchanged, so the casts, and any
     * ClassCastException or NullPointerException they raise, happen inside i.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    /**
     * Expects obj to be a Composer and obj2 to be a Number. A null obj2 fails at intValue, and
     * arguments of other types fail at the casts. Each branch returns kotlin.Unit.INSTANCE, so
     * callers get the same value whichever stage ran.
     */
    public final Object i(Object obj, Object obj2) {
        // Stages 0 to 28 have explicit cases, and the default branch covers 29 and any other
        // value.
        switch (this.$stage) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Short-circuit guard repeated in every branch. If obj2 & 3 differs from 2, the
                // content call runs without the composer being asked; B() is consulted only when
                // the low bits equal 2. For example, obj2 = 1 gives 1 & 3 = 1, so the content
                // runs. With obj2 = 6, 6 & 3 = 2, so the result of B() decides, and a true result
                // leads to composer.R() in place of the content.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    // Same call as stages 6, 20 and 21: a fresh w6_2.a() result with null as the
                    // second argument, plus the trailing 48 and 12 that every s1.n1_2.b call in
                    // this switch passes.
                    s1.n1_2.b(w6_2.a(), null, null, 0L, composer, 48, 12);
                } else {
                    // Reached only when the low two bits are 2 and B() returned true; no content
                    // call is made on this path.
                    composer.R();
                }
                // Unit is returned on both paths of the guard.
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return unit;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                    // Reads the shared static field r7_2.a first. A non-null value skips the whole
                    // build below and is reused as it is.
                    androidx.compose.ui.graphics.vector.ImageVector folderIcon = r7_2.a;
                    // Build the icon once and cache it
                    if (folderIcon == null) {
                        // The builder receives the name string "Filled.Folder", four 24.0F values,
                        // 0L, 0, false and 96. Its result is read back only through builder.b()
                        // after the path has been attached.
                        u2.e_2 builder = new u2.e_2("Filled.Folder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = u2.g0_2.a;
                        // The fill colour comes from o2.p_2.b wrapped in a SolidColor, and it is
                        // the only paint given to the path.
                        androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                        // Path commands are recorded on this a0.v1_2 instance in call order, so
                        // reordering any of the calls below changes the recorded sequence.
                        a0.v1_2 path = new a0.v1_2(5);
                        path.u(10.0F, 4.0F);
                        path.q(4.0F);
                        path.m(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.s(2.0F, 18.0F);
                        path.m(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.r(16.0F);
                        path.m(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.z(8.0F);
                        path.m(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.r(-8.0F);
                        path.t(-2.0F, -2.0F);
                        // path.j() closes the single run of commands that makes up this vector;
                        // everything from the path.u call onward belongs to that one run.
                        path.j();
                        // Hands the recorded command list path.a and the fill to u2.e_2.a together
                        // with the builder, before the builder.b() call that produces the vector.
                        u2.e_2.a(builder, path.a, 0, fill);
                        folderIcon = builder.b();
                        // Stores the result so that every later stage-1 call, from this instance
                        // or any other, reuses the same ImageVector instead of building it again.
                        r7_2.a = folderIcon;
                    }
                    // Passes the cached or just-built vector with null as the second argument.
                    s1.n1_2.b(folderIcon, null, null, 0L, composer2, 48, 12);
                } else {
                    composer2.R();
                }
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                return unit2;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.B()) {
                    // Text branch: a fixed label string goes to h5_2.b, with the composer in the
                    // thirteenth position. The constants 6, 0 and 131070 after it are shared by
                    // every h5_2.b call in this switch.
                    h5_2.b("昵称、简介、性别和所在地", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                } else {
                    composer3.R();
                }
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                return unit3;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.B()) {
                    h5_2.b("偏好设置", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                } else {
                    composer4.R();
                }
                kotlin.Unit unit4 = kotlin.Unit.INSTANCE;
                return unit4;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                // Stage 4. Each case declares its own Composer local because all the cases share
                // one switch scope.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.B()) {
                    h5_2.b("搜索会话或用户", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                } else {
                    composer5.R();
                }
                kotlin.Unit unit5 = kotlin.Unit.INSTANCE;
                return unit5;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.B()) {
                    // Stage 5 passes i8_2.a() with null text, and it is the only branch that uses
                    // i8_2.
                    s1.n1_2.b(i8_2.a(), null, null, 0L, composer6, 48, 12);
                } else {
                    composer6.R();
                }
                kotlin.Unit unit6 = kotlin.Unit.INSTANCE;
                return unit6;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.B()) {
                    // Stage 6 duplicates stage 0 exactly, so IconOnlyPage and BlankIconPage give
                    // identical output.
                    s1.n1_2.b(w6_2.a(), null, null, 0L, composer7, 48, 12);
                } else {
                    composer7.R();
                }
                kotlin.Unit unit7 = kotlin.Unit.INSTANCE;
                return unit7;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.B()) {
                    h5_2.b("搜索用户", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                } else {
                    composer8.R();
                }
                kotlin.Unit unit8 = kotlin.Unit.INSTANCE;
                return unit8;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.B()) {
                    h5_2.b("黑名单", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer9, 6, 0, 131070);
                } else {
                    composer9.R();
                }
                kotlin.Unit unit9 = kotlin.Unit.INSTANCE;
                return unit9;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.B()) {
                    h5_2.b("主题、语言、声音、发现和内容过滤", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
                } else {
                    composer10.R();
                }
                kotlin.Unit unit10 = kotlin.Unit.INSTANCE;
                return unit10;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.B()) {
                    h5_2.b("我的收藏", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                } else {
                    composer11.R();
                }
                kotlin.Unit unit11 = kotlin.Unit.INSTANCE;
                return unit11;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.B()) {
                    // Stages 11, 12, 16, 17 and 28 are the only icon branches that pass a non-null
                    // string as the second argument of s1.n1_2.b. Here that string goes alongside
                    // the x6_2.a() vector.
                    s1.n1_2.b(x6_2.a(), "清除", null, 0L, composer12, 48, 12);
                } else {
                    composer12.R();
                }
                kotlin.Unit unit12 = kotlin.Unit.INSTANCE;
                return unit12;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer13.B()) {
                    // Same shape as stage 11, with o8.a() and a different fixed string.
                    s1.n1_2.b(o8.a(), "搜索", null, 0L, composer13, 48, 12);
                } else {
                    composer13.R();
                }
                kotlin.Unit unit13 = kotlin.Unit.INSTANCE;
                return unit13;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer14.B()) {
                    h5_2.b("分享此刻（可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                } else {
                    composer14.R();
                }
                kotlin.Unit unit14 = kotlin.Unit.INSTANCE;
                return unit14;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer15.B()) {
                    h5_2.b("圈子广场", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
                } else {
                    composer15.R();
                }
                kotlin.Unit unit15 = kotlin.Unit.INSTANCE;
                return unit15;
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer16.B()) {
                    h5_2.b("朋友圈内容管理", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131070);
                } else {
                    composer16.R();
                }
                kotlin.Unit unit16 = kotlin.Unit.INSTANCE;
                return unit16;
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer17.B()) {
                    // Stage 16 pairs m8_2.a() with its own fixed string.
                    s1.n1_2.b(m8_2.a(), "刷新", null, 0L, composer17, 48, 12);
                } else {
                    composer17.R();
                }
                kotlin.Unit unit17 = kotlin.Unit.INSTANCE;
                return unit17;
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer18.B()) {
                    // Second lazily built vector. It is cached in l8_2.a rather than r7_2.a, so
                    // this vector and the stage-1 vector never overwrite each other's cache.
                    androidx.compose.ui.graphics.vector.ImageVector qrIcon = l8_2.a;
                    // Build the icon once and cache it
                    if (qrIcon == null) {
                        // The builder arguments match the stage-1 build except for the name string
                        // "Filled.QrCodeScanner".
                        u2.e_2 builder = new u2.e_2("Filled.QrCodeScanner", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = u2.g0_2.a;
                        androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                        a0.v1_2 path = new a0.v1_2(5);
                        // The commands below form fifteen runs, each opening with path.u and
                        // closing with path.j. All of them are recorded on the same path object
                        // and reach the builder in one u2.e_2.a call.
                        path.u(9.5F, 6.5F);
                        path.A(3.0F);
                        path.r(-3.0F);
                        path.A(-3.0F);
                        path.q(9.5F);
                        path.u(11.0F, 5.0F);
                        path.q(5.0F);
                        path.A(6.0F);
                        path.r(6.0F);
                        path.z(5.0F);
                        path.s(11.0F, 5.0F);
                        // End of the first run; the path.u that follows opens a new run instead of
                        // extending this one.
                        path.j();
                        path.u(9.5F, 14.5F);
                        path.A(3.0F);
                        path.r(-3.0F);
                        path.A(-3.0F);
                        path.q(9.5F);
                        path.u(11.0F, 13.0F);
                        path.q(5.0F);
                        path.A(6.0F);
                        path.r(6.0F);
                        path.z(13.0F);
                        path.s(11.0F, 13.0F);
                        path.j();
                        path.u(17.5F, 6.5F);
                        path.A(3.0F);
                        path.r(-3.0F);
                        path.A(-3.0F);
                        path.q(17.5F);
                        path.u(19.0F, 5.0F);
                        path.r(-6.0F);
                        path.A(6.0F);
                        path.r(6.0F);
                        path.z(5.0F);
                        path.s(19.0F, 5.0F);
                        path.j();
                        // The eight runs from here up to the one opening at (17.5, 17.5) use the
                        // value 1.5 in their path.r and path.A calls, where the first three runs
                        // use 3.0 and 6.0.
                        path.u(13.0F, 13.0F);
                        path.r(1.5F);
                        path.A(1.5F);
                        path.q(13.0F);
                        path.z(13.0F);
                        path.j();
                        path.u(14.5F, 14.5F);
                        path.q(16.0F);
                        path.z(16.0F);
                        path.r(-1.5F);
                        path.z(14.5F);
                        path.j();
                        path.u(16.0F, 13.0F);
                        path.r(1.5F);
                        path.A(1.5F);
                        path.q(16.0F);
                        path.z(13.0F);
                        path.j();
                        path.u(13.0F, 16.0F);
                        path.r(1.5F);
                        path.A(1.5F);
                        path.q(13.0F);
                        path.z(16.0F);
                        path.j();
                        path.u(14.5F, 17.5F);
                        path.q(16.0F);
                        path.z(19.0F);
                        path.r(-1.5F);
                        path.z(17.5F);
                        path.j();
                        path.u(16.0F, 16.0F);
                        path.r(1.5F);
                        path.A(1.5F);
                        path.q(16.0F);
                        path.z(16.0F);
                        path.j();
                        path.u(17.5F, 14.5F);
                        path.q(19.0F);
                        path.z(16.0F);
                        path.r(-1.5F);
                        path.z(14.5F);
                        path.j();
                        path.u(17.5F, 17.5F);
                        path.q(19.0F);
                        path.z(19.0F);
                        path.r(-1.5F);
                        path.z(17.5F);
                        path.j();
                        // The last four runs open at (22, 7), (22, 22), (2, 22) and (2, 2). These
                        // hold the largest and smallest first arguments that any path.u call in
                        // this vector receives.
                        path.u(22.0F, 7.0F);
                        path.r(-2.0F);
                        path.z(4.0F);
                        path.r(-3.0F);
                        path.z(2.0F);
                        path.r(5.0F);
                        path.z(7.0F);
                        path.j();
                        path.u(22.0F, 22.0F);
                        path.A(-5.0F);
                        path.r(-2.0F);
                        path.A(3.0F);
                        path.r(-3.0F);
                        path.A(2.0F);
                        path.q(22.0F);
                        path.j();
                        path.u(2.0F, 22.0F);
                        path.r(5.0F);
                        path.A(-2.0F);
                        path.q(4.0F);
                        path.A(-3.0F);
                        path.q(2.0F);
                        path.z(22.0F);
                        path.j();
                        path.u(2.0F, 2.0F);
                        path.A(5.0F);
                        path.r(2.0F);
                        path.z(4.0F);
                        path.r(3.0F);
                        path.z(2.0F);
                        path.q(2.0F);
                        path.j();
                        // All fifteen runs reach the builder through this one call, so they share
                        // the single fill.
                        u2.e_2.a(builder, path.a, 0, fill);
                        qrIcon = builder.b();
                        // Caches the vector, so later stage-17 calls skip every path command
                        // above.
                        l8_2.a = qrIcon;
                    }
                    // Passes the vector with its fixed string as the second argument.
                    s1.n1_2.b(qrIcon, "扫一扫", null, 0L, composer18, 48, 12);
                } else {
                    composer18.R();
                }
                kotlin.Unit unit18 = kotlin.Unit.INSTANCE;
                return unit18;
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer19.B()) {
                    // Stage 18 passes f8_2.a() with null text.
                    s1.n1_2.b(f8_2.a(), null, null, 0L, composer19, 48, 12);
                } else {
                    composer19.R();
                }
                kotlin.Unit unit19 = kotlin.Unit.INSTANCE;
                return unit19;
            case 19:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer20.B()) {
                    // Stage 19 passes a label only.
                    h5_2.b("位置名称", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                } else {
                    composer20.R();
                }
                kotlin.Unit unit20 = kotlin.Unit.INSTANCE;
                return unit20;
            case 20:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer21.B()) {
                    // Stages 20 and 21 repeat the stage-0 call, so the constants IconPage20 and
                    // IconPage21 differ only in their stage number.
                    s1.n1_2.b(w6_2.a(), null, null, 0L, composer21, 48, 12);
                } else {
                    composer21.R();
                }
                kotlin.Unit unit21 = kotlin.Unit.INSTANCE;
                return unit21;
            case 21:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer22.B()) {
                    s1.n1_2.b(w6_2.a(), null, null, 0L, composer22, 48, 12);
                } else {
                    composer22.R();
                }
                kotlin.Unit unit22 = kotlin.Unit.INSTANCE;
                return unit22;
            case 22:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer23.B()) {
                    h5_2.b("登录历史、安全事件、数据导出和注销", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer23, 6, 0, 131070);
                } else {
                    composer23.R();
                }
                kotlin.Unit unit23 = kotlin.Unit.INSTANCE;
                return unit23;
            case 23:
                androidx.compose.runtime.Composer composer24 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer24.B()) {
                    // Stage 23 passes q8_2.a() with null text.
                    s1.n1_2.b(q8_2.a(), null, null, 0L, composer24, 48, 12);
                } else {
                    composer24.R();
                }
                kotlin.Unit unit24 = kotlin.Unit.INSTANCE;
                return unit24;
            case 24:
                androidx.compose.runtime.Composer composer25 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer25.B()) {
                    h5_2.b("好友、群组和服务状态", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                } else {
                    composer25.R();
                }
                kotlin.Unit unit25 = kotlin.Unit.INSTANCE;
                return unit25;
            case 25:
                androidx.compose.runtime.Composer composer26 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer26.B()) {
                    h5_2.b("系统公告", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                } else {
                    composer26.R();
                }
                kotlin.Unit unit26 = kotlin.Unit.INSTANCE;
                return unit26;
            case 26:
                androidx.compose.runtime.Composer composer27 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer27.B()) {
                    h5_2.b("通知中心", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer27, 6, 0, 131070);
                } else {
                    composer27.R();
                }
                kotlin.Unit unit27 = kotlin.Unit.INSTANCE;
                return unit27;
            case 27:
                androidx.compose.runtime.Composer composer28 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer28.B()) {
                    // Stage 27 passes d8_2.a() with null text.
                    s1.n1_2.b(d8_2.a(), null, null, 0L, composer28, 48, 12);
                } else {
                    composer28.R();
                }
                kotlin.Unit unit28 = kotlin.Unit.INSTANCE;
                return unit28;
            case 28:
                androidx.compose.runtime.Composer composer29 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer29.B()) {
                    // Stage 28 passes l6_2.a() together with a fixed string.
                    s1.n1_2.b(l6_2.a(), "发布动态", null, 0L, composer29, 48, 12);
                } else {
                    composer29.R();
                }
                kotlin.Unit unit29 = kotlin.Unit.INSTANCE;
                return unit29;
            // Reached by stage 29 (GroupIntroPage) and also by any out-of-range stage, because the
            // constructor accepts any int. Such a stage shows this branch's label instead of
            // failing.
            default:
                androidx.compose.runtime.Composer composer30 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer30.B()) {
                    // Text branch like the others; every stage routed here gets the same label.
                    h5_2.b("群简介（可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer30, 6, 0, 131070);
                } else {
                    composer30.R();
                }
                kotlin.Unit unit30 = kotlin.Unit.INSTANCE;
                // Returns Unit here as well, so i returns Unit.INSTANCE for every stage.
                return unit30;
        }
    }
}
