/*
 * Supplies thirty shared instances of one two-argument function, each of which emits one fixed
 * piece of Compose UI: a text label or an icon, chosen by the integer the instance was built with.
 * A caller invokes an instance with a Composer and an Integer of change flags, and invoke switches
 * on the stored index to the matching branch. Every branch runs the same guard. It draws its
 * element unless the flags allow skipping and the composer is in a skipping pass, in which case it
 * jumps to the end of its group. Two icon branches build their vector on first use and store it in
 * a static field on another class, so later calls reuse that instance.
 */
package app.feed;

import java.util.ArrayList;

import app.util.BookmarkIcons;
import app.util.ChatIcons;
import icons.ClearIcons;
import icons.CreateGroupIcons;
import icons.DefaultContentIcons;
import icons.DefaultIcons;
import icons.FriendIcons;
import icons.FriendRequestInfo;
import icons.FriendUserCompanion;
import icons.FriendUserSerializer;
import app.util.IconRefresh;
import icons.ManageAccountsIcons;
import icons.RemarkIcons;
import icons.SearchIcons;

import androidx.compose.runtime.Composer;
import graphics.ColorUtils;
import androidx.compose.ui.graphics.SolidColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.IconComposables;
import material.TextComposables;
import app.dispatch.PathBuilder;
import pathutil.IconPaths;
import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo;
import vector.VectorDefaults;

/* Composable text and icon lambdas for the social pages, selected by index. */
public final class SocialPageComposables implements Function2 {
    /**
     * Each constant wraps one fixed index, 0 through 29 in declaration order. Since an instance
     * holds nothing else, one shared object serves every caller that wants that element, and only
     * the index, not the field name, decides which branch of invoke runs.
     */
    public static final SocialPageComposables groupChatPage = new SocialPageComposables(0);
    public static final SocialPageComposables bookmarkIcon = new SocialPageComposables(1);
    /**
     * Sixteen indexes draw text (0, 2, 3, 4, 5, 6, 8, 9, 12, 14, 17, 18, 21, 23, 25 and 27) and
     * the other fourteen draw an icon; the text branches differ from one another only in their
     * string literal.
     */
    public static final SocialPageComposables serviceNoticeSubtitle = new SocialPageComposables(2);
    public static final SocialPageComposables personalProfilePage = new SocialPageComposables(3);
    public static final SocialPageComposables createGroupChatPage = new SocialPageComposables(4);
    public static final SocialPageComposables groupUpdatesPage = new SocialPageComposables(5);
    public static final SocialPageComposables editFriendInfoPage = new SocialPageComposables(6);
    /**
     * Indexes 7 and 10 are the only branches that build a vector inline and cache it; every other
     * icon branch takes its vector from a getIcon() call on another class.
     */
    public static final SocialPageComposables groupsIconPage = new SocialPageComposables(7);
    public static final SocialPageComposables jointLoginPage = new SocialPageComposables(8);
    public static final SocialPageComposables publishDynamicPage = new SocialPageComposables(9);
    public static final SocialPageComposables manageAccountsPage = new SocialPageComposables(10);
    public static final SocialPageComposables nearbyPage = new SocialPageComposables(11);
    public static final SocialPageComposables manageFriendCirclePage = new SocialPageComposables(12);
    public static final SocialPageComposables clearIcon = new SocialPageComposables(13);
    public static final SocialPageComposables publicCirclesSubtitle = new SocialPageComposables(14);
    public static final SocialPageComposables createGroupIcon = new SocialPageComposables(15);
    public static final SocialPageComposables defaultIconPage = new SocialPageComposables(16);
    public static final SocialPageComposables manageDynamicsPage = new SocialPageComposables(17);
    public static final SocialPageComposables friendPage = new SocialPageComposables(18);
    public static final SocialPageComposables friendIcon = new SocialPageComposables(19);
    public static final SocialPageComposables manageFanProgramPage = new SocialPageComposables(20);
    public static final SocialPageComposables manageBlockedUsersPage = new SocialPageComposables(21);
    public static final SocialPageComposables searchIcon = new SocialPageComposables(22);
    public static final SocialPageComposables myContentPage = new SocialPageComposables(23);
    public static final SocialPageComposables handshakeIcon = new SocialPageComposables(24);
    public static final SocialPageComposables attachmentsSubtitle = new SocialPageComposables(25);
    public static final SocialPageComposables remarkNamePage = new SocialPageComposables(26);
    public static final SocialPageComposables remarkNameTitle = new SocialPageComposables(27);
    public static final SocialPageComposables articleIcon = new SocialPageComposables(28);
    /**
     * Index 29 has no case label of its own and lands in the default branch of invoke.
     */
    public static final SocialPageComposables defaultContentIcon = new SocialPageComposables(29);
    /**
     * Read by invoke on every call to choose the branch; because it is final, an instance always
     * draws the same element.
     */
    public final int index;

    /**
     * No range check is made, so any int is accepted; any value other than 0 to 28 behaves like
     * index 29 and draws the default content icon.
     */
    public SocialPageComposables(int i) {
        this.index = i;
    }

    /**
     * The first argument must be a Composer and the second a Number holding change flags, or the
     * casts in each branch throw ClassCastException. The result is always Unit.INSTANCE, because
     * the useful work is the UI emitted into the composer as a side effect.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        int i = this.index;
        Composer composer;
        boolean canSkip;
        // Each case repeats the same cast, flag test and skip fallback around a single draw call,
        // so a new element added here needs the whole pattern, not just the draw call.
        switch (i) {
            case 0:
                composer = (Composer) composerArg;
                // Only the two low flag bits count: the test passes when bit 1 is set and bit 0,
                // the Compose force-recompose bit, is clear. Worked values: flags 2 give 2 & 3 =
                // 2, so skipping is allowed; flags 3 give 3 and flags 0 give 0, so the element is
                // drawn regardless.
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                // Drawing happens unless both conditions hold: flags that permit skipping and a
                // composer that is in a skipping pass. Either one alone still draws, so forced or
                // fresh compositions always emit the element.
                if (!canSkip || !composer.getSkipping()) {
                    // Only the string is supplied. The mask 131070 equals 2^17 - 2, which sets
                    // bits 1 through 16 and clears bit 0, so under the Compose default-mask scheme
                    // every argument after the text takes its default. The 6 writes 0b011 into the
                    // flag bits of the first argument, the Compose code for a static value, which
                    // fits a literal.
                    TextComposables.text("群聊", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    // Even when nothing is drawn, the group the composer opened for this lambda
                    // must be closed; skipToGroupEnd moves past its previously recorded content so
                    // the composer's slot data stays aligned.
                    composer.skipToGroupEnd();
                }
                // Unit.INSTANCE is the Kotlin void result that the function interface requires.
                return Unit.INSTANCE;
            // Index 1 is the first icon branch and shows the call shape shared by all fourteen
            // icon branches.
            case 1:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // A null second argument means no content description. The 48 writes 0b011
                    // into bits 4 to 6, marking the second argument static, and the mask 12 sets
                    // bits 2 and 3, leaving the third and fourth arguments to their defaults.
                    IconComposables.icon(BookmarkIcons.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("服务更新、维护和重要通知", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("个人资料", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("创建群聊", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("群动态", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("编辑好友信息", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Index 7 assembles its vector from six closed subpaths: three round heads and three
            // shoulder shapes, one pair centred and one pair at each side.
            case 7:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // The static field acts as a lazy cache: the vector is built only while the
                    // field is null and is stored right after building, so later calls at index 7
                    // reuse the same ImageVector.
                    ImageVector icon = FriendUserSerializer.cachedIcon;
                    if (icon == null) {
                        // The four 24.0F values give a square size and viewport, so every
                        // coordinate below lies between 0 and 24 on each axis.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Groups", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                        // One black solid fill covers the single path that carries all six
                        // subpaths.
                        SolidColor fill = new SolidColor(ColorUtils.BLACK);
                        // Centre shoulders: from (12, 12.75) the outline runs right and down to
                        // (18, 18), across to x 6 and back up, and the absolute curveTo returns
                        // exactly to the start before close.
                        PathBuilder path = IconPaths.startAt(12.0F, 12.75F);
                        path.curveToRelative(1.63F, 0.0F, 3.07F, 0.39F, 4.24F, 0.9F);
                        path.curveToRelative(1.08F, 0.48F, 1.76F, 1.56F, 1.76F, 2.73F);
                        path.lineTo(18.0F, 18.0F);
                        path.horizontalLineTo(6.0F);
                        path.lineToRelative(0.0F, -1.61F);
                        path.curveToRelative(0.0F, -1.18F, 0.68F, -2.26F, 1.76F, -2.73F);
                        path.curveTo(8.93F, 13.14F, 10.37F, 12.75F, 12.0F, 12.75F);
                        path.close();
                        // Left head: a circle of radius 2 centred at (4, 11), traced from its
                        // bottom point (4, 13) in four curves. The reflective curve reuses the
                        // mirror of the previous control point, which keeps the join smooth.
                        path.moveTo(4.0F, 13.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                        path.curveTo(2.0F, 12.1F, 2.9F, 13.0F, 4.0F, 13.0F);
                        path.close();
                        // Left shoulder: from (5.13, 14.1) it curves left to (0, 16.43), drops to
                        // the bottom edge at y 18, runs 4.5 units right to x 4.5, rises 1.61 and
                        // curves back to the start.
                        path.moveTo(5.13F, 14.1F);
                        path.curveTo(4.76F, 14.04F, 4.39F, 14.0F, 4.0F, 14.0F);
                        path.curveToRelative(-0.99F, 0.0F, -1.93F, 0.21F, -2.78F, 0.58F);
                        path.curveTo(0.48F, 14.9F, 0.0F, 15.62F, 0.0F, 16.43F);
                        path.verticalLineTo(18.0F);
                        path.lineToRelative(4.5F, 0.0F);
                        path.verticalLineToRelative(-1.61F);
                        path.curveTo(4.5F, 15.56F, 4.73F, 14.78F, 5.13F, 14.1F);
                        path.close();
                        // Right head mirrors the left one, centred at (20, 11) with radius 2.
                        path.moveTo(20.0F, 13.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                        path.curveTo(18.0F, 12.1F, 18.9F, 13.0F, 20.0F, 13.0F);
                        path.close();
                        // Right shoulder mirrors the left one, spanning x 18.87 to 24 with the
                        // same bottom edge at y 18.
                        path.moveTo(24.0F, 16.43F);
                        path.curveToRelative(0.0F, -0.81F, -0.48F, -1.53F, -1.22F, -1.85F);
                        path.curveTo(21.93F, 14.21F, 20.99F, 14.0F, 20.0F, 14.0F);
                        path.curveToRelative(-0.39F, 0.0F, -0.76F, 0.04F, -1.13F, 0.1F);
                        path.curveToRelative(0.4F, 0.68F, 0.63F, 1.46F, 0.63F, 2.29F);
                        path.verticalLineTo(18.0F);
                        path.lineToRelative(4.5F, 0.0F);
                        path.verticalLineTo(16.43F);
                        path.close();
                        // Centre head: a circle of radius 3 at (12, 9), started from its top point
                        // (12, 6); it is the largest of the three heads.
                        path.moveTo(12.0F, 6.0F);
                        path.curveToRelative(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                        path.curveToRelative(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
                        path.reflectiveCurveToRelative(-3.0F, -1.34F, -3.0F, -3.0F);
                        path.curveTo(9.0F, 7.34F, 10.34F, 6.0F, 12.0F, 6.0F);
                        path.close();
                        // The finished node list is registered as one path with the black fill;
                        // the 0 argument is passed unchanged.
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                        icon = builder.build();
                        // The cache is written only after build() returns, so if building throws,
                        // the field stays null and the next call tries again.
                        FriendUserSerializer.cachedIcon = icon;
                    }
                    IconComposables.icon(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("联合登录授权", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("发布动态", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Index 10 builds its vector as three separate paths: a round head, a body shape and a
            // gear with a hole.
            case 10:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // Same lazy caching as index 7, but backed by a different static field, so the
                    // two icons are built and cached independently.
                    ImageVector icon = ManageAccountsIcons.cachedIcon;
                    if (icon == null) {
                        // Same 24-unit size and viewport as index 7; here each of the three paths
                        // gets its own SolidColor, all of the same black value.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ManageAccounts", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                        long black;
                        // The black value is kept in a local and reused for the body and gear
                        // fills.
                        SolidColor headFill = new SolidColor(black = ColorUtils.BLACK);
                        // The head is written as raw path nodes rather than through a path
                        // builder; the list is sized for 32 entries but receives four.
                        ArrayList headNodes = new ArrayList<>(32);
                        // Worked trace: MoveTo(10, 8) then a relative move of -4 puts the pen at
                        // (6, 8). Two radius-4 arcs with both flags true go +8 to (14, 8) and -8
                        // back to (6, 8), giving a full circle centred at (10, 8). The head path
                        // has no close node.
                        headNodes.add(new MoveTo(10.0F, 8.0F));
                        headNodes.add(new RelativeMoveTo(-4.0F, 0.0F));
                        headNodes.add(new RelativeArcTo(4.0F, 4.0F, 0.0F, true, true, 8.0F, 0.0F));
                        headNodes.add(new RelativeArcTo(4.0F, 4.0F, 0.0F, true, true, -8.0F, 0.0F));
                        ImageVectorBuilder.addPath(builder, headNodes, 0, headFill);
                        SolidColor bodyFill = new SolidColor(black);
                        // Body: from (10.67, 13.02) it sweeps left and down to the bottom edge at
                        // y 20 between x 2 and x 11.26, then curves back up. Its right side stays
                        // below x 11.3, clear of the gear, whose leftmost point is at x 12.17.
                        PathBuilder body = IconPaths.startAt(10.67F, 13.02F);
                        body.curveTo(10.45F, 13.01F, 10.23F, 13.0F, 10.0F, 13.0F);
                        body.curveToRelative(-2.42F, 0.0F, -4.68F, 0.67F, -6.61F, 1.82F);
                        body.curveTo(2.51F, 15.34F, 2.0F, 16.32F, 2.0F, 17.35F);
                        body.verticalLineTo(20.0F);
                        body.horizontalLineToRelative(9.26F);
                        body.curveTo(10.47F, 18.87F, 10.0F, 17.49F, 10.0F, 16.0F);
                        body.curveTo(10.0F, 14.93F, 10.25F, 13.93F, 10.67F, 13.02F);
                        body.close();
                        ImageVectorBuilder.addPath(builder, body.nodes, 0, bodyFill);
                        SolidColor gearFill = new SolidColor(black);
                        // Gear outline: from (20.75, 16) it alternates short curves and straight
                        // tooth edges around the centre (17, 16), spanning x 12.17 to 21.83 and y
                        // 11 to 21, and its last curveTo lands exactly back on the start.
                        PathBuilder gear = IconPaths.startAt(20.75F, 16.0F);
                        gear.curveToRelative(0.0F, -0.22F, -0.03F, -0.42F, -0.06F, -0.63F);
                        gear.lineToRelative(1.14F, -1.01F);
                        gear.lineToRelative(-1.0F, -1.73F);
                        gear.lineToRelative(-1.45F, 0.49F);
                        gear.curveToRelative(-0.32F, -0.27F, -0.68F, -0.48F, -1.08F, -0.63F);
                        gear.lineTo(18.0F, 11.0F);
                        gear.horizontalLineToRelative(-2.0F);
                        gear.lineToRelative(-0.3F, 1.49F);
                        gear.curveToRelative(-0.4F, 0.15F, -0.76F, 0.36F, -1.08F, 0.63F);
                        gear.lineToRelative(-1.45F, -0.49F);
                        gear.lineToRelative(-1.0F, 1.73F);
                        gear.lineToRelative(1.14F, 1.01F);
                        gear.curveToRelative(-0.03F, 0.21F, -0.06F, 0.41F, -0.06F, 0.63F);
                        gear.reflectiveCurveToRelative(0.03F, 0.42F, 0.06F, 0.63F);
                        gear.lineToRelative(-1.14F, 1.01F);
                        gear.lineToRelative(1.0F, 1.73F);
                        gear.lineToRelative(1.45F, -0.49F);
                        gear.curveToRelative(0.32F, 0.27F, 0.68F, 0.48F, 1.08F, 0.63F);
                        gear.lineTo(16.0F, 21.0F);
                        gear.horizontalLineToRelative(2.0F);
                        gear.lineToRelative(0.3F, -1.49F);
                        gear.curveToRelative(0.4F, -0.15F, 0.76F, -0.36F, 1.08F, -0.63F);
                        gear.lineToRelative(1.45F, 0.49F);
                        gear.lineToRelative(1.0F, -1.73F);
                        gear.lineToRelative(-1.14F, -1.01F);
                        gear.curveTo(20.72F, 16.42F, 20.75F, 16.22F, 20.75F, 16.0F);
                        gear.close();
                        // Gear hole: a circle of radius 2 at (17, 16), begun at (17, 18) in the
                        // same node list. It winds opposite to the outer outline, which is what
                        // lets a non-zero fill rule leave it empty.
                        gear.moveTo(17.0F, 18.0F);
                        gear.curveToRelative(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                        gear.reflectiveCurveToRelative(0.9F, -2.0F, 2.0F, -2.0F);
                        gear.reflectiveCurveToRelative(2.0F, 0.9F, 2.0F, 2.0F);
                        gear.reflectiveCurveTo(18.1F, 18.0F, 17.0F, 18.0F);
                        gear.close();
                        ImageVectorBuilder.addPath(builder, gear.nodes, 0, gearFill);
                        icon = builder.build();
                        // Stored only after all three paths are added and build() returns, so the
                        // cache never holds a partial icon.
                        ManageAccountsIcons.cachedIcon = icon;
                    }
                    IconComposables.icon(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // Unlike index 1, a fixed label goes in as the content description; the flag
                    // value 48 still marks that argument static, which a literal satisfies.
                    IconComposables.icon(FriendRequestInfo.getIcon(), "附近的人", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("统一管理朋友圈、圈子、视频和文章", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // The icon comes from ClearIcons.getIcon() on every non-skipped call; whether
                    // that call caches its vector is up to that class.
                    IconComposables.icon(ClearIcons.getIcon(), "清除", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("浏览、发布和管理公开圈子动态", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // The label string here equals the text drawn by index 4, but the two branches
                    // are separate and share no state.
                    IconComposables.icon(CreateGroupIcons.getIcon(), "创建群聊", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // A null description is passed here, as at indexes 1, 7, 10, 19, 24, 26 and
                    // 29.
                    IconComposables.icon(DefaultIcons.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("管理已发布的动态、视频作品和文章", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("好友", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    IconComposables.icon(FriendIcons.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // Icons at indexes 1, 20 and 28 come from classes in the app.util package; the
                    // other getIcon() sources are in the icons package.
                    IconComposables.icon(IconRefresh.getIcon(), "刷新", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("管理已屏蔽的用户", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    // The label literal is passed the same way as at indexes 11, 13, 15, 20 and
                    // 28, which together with this one are the six icon branches that carry a
                    // description.
                    IconComposables.icon(SearchIcons.getIcon(), "搜索", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("我的内容", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    IconComposables.icon(FriendUserCompanion.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("文章、视频、动态和聊天附件", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    IconComposables.icon(RemarkIcons.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    TextComposables.text("备注名", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    IconComposables.icon(ChatIcons.getIcon(), "文章", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for index 29 and for any index with no case above, so an instance built with
            // an unexpected value still draws this icon instead of failing.
            default:
                composer = (Composer) composerArg;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    canSkip = true;
                } else {
                    canSkip = false;
                }
                if (!canSkip || !composer.getSkipping()) {
                    IconComposables.icon(DefaultContentIcons.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                // Like every other branch, this one returns Unit.INSTANCE after drawing or
                // skipping; no branch falls through to the next.
                return Unit.INSTANCE;
        }
    }
}
