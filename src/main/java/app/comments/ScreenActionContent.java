/*
 * Renders small pieces of screen chrome, a single icon or a single text label, as composable
 * lambdas that other code wraps in holders. Each instance is a static singleton whose fixed index
 * selects one branch of invoke, so a body carries no state beyond that number. Invoke first checks
 * the change flags and may skip; otherwise it emits one icon or one text call through the
 * composer. Two branches build their vector image lazily on first use and keep it in a static
 * cache that all instances share.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.dispatch.VectorPath;
import app.graphics.ColorUtils;
import app.graphics.SolidBrush;
import app.material.AppColors;
import app.material.AppTheme;
import app.material.IconComposables;
import app.material.TextComposables;
import app.util.BackIcons;
import app.util.DeleteIcon;
import app.util.EditIcon;
import app.util.IconRefresh;
import app.util.MapIcon;
import app.util.PublishIcon;
import app.util.RemoveMediaIcon;
import app.util.TuneIcon;
import app.vector.IconBuilder;
import app.vector.VectorDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable bodies that each draw one icon or text label, chosen by {@link #index}. */
public final class ScreenActionContent implements Function2 {
    /**
     * The singletons cover indices 0 to 29 once each, and several give identical output: 2, 4, 19
     * and 22 draw the same back icon with the same description, and 3 and 24 draw the same refresh
     * icon. Field names do not always match their branch, so trace the index into the switch.
     */
    public static final ScreenActionContent BackAction = new ScreenActionContent(2);
    public static final ScreenActionContent TitleLabel = new ScreenActionContent(6);
    public static final ScreenActionContent BackActionAlt = new ScreenActionContent(4);
    public static final ScreenActionContent PublishPostAction = new ScreenActionContent(0);
    public static final ScreenActionContent DeletePostAction = new ScreenActionContent(1);
    public static final ScreenActionContent EditMomentAction = new ScreenActionContent(13);
    public static final ScreenActionContent RefreshAction = new ScreenActionContent(3);
    public static final ScreenActionContent MapViewIcon = new ScreenActionContent(27);
    public static final ScreenActionContent DeletePostConfirm = new ScreenActionContent(5);
    public static final ScreenActionContent BodyLabel = new ScreenActionContent(7);
    public static final ScreenActionContent DeleteMomentAction = new ScreenActionContent(8);
    public static final ScreenActionContent MonthlySubscribeLabel = new ScreenActionContent(11);
    public static final ScreenActionContent DeleteMomentConfirm = new ScreenActionContent(9);
    public static final ScreenActionContent AuthorMomentEmpty = new ScreenActionContent(10);
    public static final ScreenActionContent BackActionFourthPlaceholder = new ScreenActionContent(12);
    public static final ScreenActionContent RemoveMediaConfirm = new ScreenActionContent(14);
    public static final ScreenActionContent BodyLabelAlt = new ScreenActionContent(15);
    public static final ScreenActionContent CommentPrompt = new ScreenActionContent(16);
    public static final ScreenActionContent WriteCommentLabel = new ScreenActionContent(17);
    public static final ScreenActionContent PositionLabel = new ScreenActionContent(18);
    public static final ScreenActionContent RefreshIconButton = new ScreenActionContent(19);
    public static final ScreenActionContent PublishMomentLabel = new ScreenActionContent(20);
    public static final ScreenActionContent BackActionThird = new ScreenActionContent(21);
    public static final ScreenActionContent ShareNowLabel = new ScreenActionContent(22);
    public static final ScreenActionContent BackActionFourth = new ScreenActionContent(23);
    public static final ScreenActionContent AllActionContent = new ScreenActionContent(24);
    public static final ScreenActionContent MyMomentsLabel = new ScreenActionContent(25);
    public static final ScreenActionContent RefreshActionAlt = new ScreenActionContent(26);
    public static final ScreenActionContent TabContent = new ScreenActionContent(28);
    public static final ScreenActionContent LocationLabel = new ScreenActionContent(29);
    /**
     * Fixed at construction and never changed. The switch in invoke gives 0 to 28 their own
     * branches and sends 29 or any other value, negatives included, to the default text label.
     */
    public final int index;

    /**
     * Public, so callers can create bodies beyond the static set. Any int is accepted because
     * unmatched indices fall through to the default branch.
     */
    public ScreenActionContent(int i) {
        super();
        this.index = i;
    }

    @Override
    public final Object invoke(Object receiver, Object unitParam) {
        int i = this.index;
        Composer composer = (Composer) receiver;
        // Only the two lowest bits of the flags are kept. A flags value of 6 gives 6 & 3 = 2,
        // which allows the skip below, while 7 gives 3 and forces the content to be emitted again.
        int realParam = ((Number) unitParam).intValue() & 3;
        // Nothing changed and the composer may skip: leave the group as it is.
        if (realParam == 2 && composer.getSkipping()) {
            // Skipping here keeps the icon or label emitted earlier in place without recomputing
            // it.
            composer.skipToGroupEnd();
        } else {
            // Icon branches pass a vector and a content description string. Text branches pass
            // only the string and leave every other argument at the same fixed values.
            switch (i) {
                case 0:
                    IconComposables.icon(PublishIcon.get(), "\u53d1\u5e03\u6587\u7ae0", null, 0L, composer, 48, 12);
                    break;
                case 1:
                    // Each text call puts the label first and the composer near the end, and its
                    // trailing arguments match those of the other text calls.
                    TextComposables.text("\u5220\u9664\u6587\u7ae0", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                case 2:
                    IconComposables.icon(BackIcons.get(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                    break;
                case 3:
                    IconComposables.icon(IconRefresh.get(), "\u5237\u65b0", null, 0L, composer, 48, 12);
                    break;
                case 4:
                    IconComposables.icon(BackIcons.get(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                    break;
                case 5:
                    TextComposables.text("\u5220\u9664\u540e\u6587\u7ae0\u53ca\u5176\u9644\u4ef6\u5c06\u4e0d\u518d\u5bf9\u5916\u5c55\u793a\uff0c\u786e\u5b9a\u7ee7\u7eed\u5417\uff1f",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                case 6:
                    TextComposables.text("\u6807\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070);
                    break;
                case 7:
                    TextComposables.text("\u6b63\u6587", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070);
                    break;
                case 8:
                    // Unlike the other icon branches, this one reads errorColor from the theme
                    // colours supplied through AppTheme.localColors and passes it as the colour
                    // argument. It also uses a final argument of 4 instead of 12.
                    IconComposables.icon(DeleteIcon.get(), "\u5220\u9664\u52a8\u6001", null,
                            ((AppColors) composer.consume(AppTheme.localColors)).errorColor, composer, 48, 4);
                    break;
                case 9:
                    TextComposables.text("\u4fee\u6539\u53ef\u89c1\u8303\u56f4", null, 0L, 0L, null, 0L, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070);
                    break;
                case 10: {
                    // The Tune image is built once and kept in the static TuneIcon.cached field,
                    // so later compositions from any instance skip the path construction. A null
                    // field means it has not been built yet.
                    ImageVector icon = TuneIcon.cached;
                    if (icon == null) {
                        // All four dimensions given to the builder are 24, so the coordinates
                        // below lie in a 24-unit square.
                        IconBuilder builder = new IconBuilder("Filled.Tune", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidBrush fill = new SolidBrush(ColorUtils.BLACK);
                        // Six closed subpaths follow, each started by moveTo and ended by close.
                        // All of them are added to the builder as a single path with one black
                        // fill.
                        VectorPath path = new VectorPath(5);
                        // Trace of the first subpath: it runs from (3,17) to (3,19), then (9,19),
                        // then (9,17) and back to (3,17), a 6 by 2 rectangle.
                        path.moveTo(3.0F, 17.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(6.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.lineTo(3.0F, 17.0F);
                        path.close();
                        path.moveTo(3.0F, 5.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(10.0F);
                        path.lineTo(13.0F, 5.0F);
                        path.lineTo(3.0F, 5.0F);
                        path.close();
                        // The relative moves here trace (13,21), (13,19), (21,19), (21,17),
                        // (13,17), (13,15), (11,15), (11,21) and back to (13,21). The result is an
                        // 8-wide bar joined to a block 2 wide and 6 tall.
                        path.moveTo(13.0F, 21.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(-8.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(7.0F, 9.0F);
                        path.verticalLineToRelative(2.0F);
                        path.lineTo(3.0F, 11.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(4.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.lineTo(9.0F, 9.0F);
                        path.lineTo(7.0F, 9.0F);
                        path.close();
                        path.moveTo(21.0F, 13.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.lineTo(11.0F, 11.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(10.0F);
                        path.close();
                        path.moveTo(15.0F, 9.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.lineTo(17.0F, 7.0F);
                        path.horizontalLineToRelative(4.0F);
                        path.lineTo(21.0F, 5.0F);
                        path.horizontalLineToRelative(-4.0F);
                        path.lineTo(17.0F, 3.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(6.0F);
                        path.close();
                        // addPath receives the node list the VectorPath has gathered, so every
                        // subpath recorded above ends up in the one image.
                        IconBuilder.addPath(builder, path.nodes, 0, fill);
                        icon = builder.build();
                        // Storing the result lets later calls pass the null check above and reuse
                        // the image.
                        TuneIcon.cached = icon;
                    }
                    // The cached image is drawn with the same description string that index 9
                    // shows as its text label.
                    IconComposables.icon(icon, "\u4fee\u6539\u53ef\u89c1\u8303\u56f4", null, 0L, composer, 48, 12);
                    break;
                }
                case 11:
                    TextComposables.text("\u5220\u9664\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                case 12:
                    IconComposables.icon(RemoveMediaIcon.get(), "\u79fb\u9664\u5a92\u4f53", null, 0L, composer, 48,
                            12);
                    break;
                case 13:
                    TextComposables.text("\u5220\u9664\u540e\u52a8\u6001\u53ca\u5176\u5a92\u4f53\u5185\u5bb9\u5c06\u4e0d\u518d\u5c55\u793a\uff0c\u786e\u5b9a\u7ee7\u7eed\u5417\uff1f",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                case 14:
                    IconComposables.icon(EditIcon.get(), "\u7f16\u8f91\u52a8\u6001", null, 0L, composer, 48, 12);
                    break;
                // Identical to case 7, so BodyLabel and BodyLabelAlt render the same label.
                case 15:
                    TextComposables.text("\u6b63\u6587", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070);
                    break;
                case 16:
                    TextComposables.text("\u7f16\u8f91\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                case 17:
                    TextComposables.text("\u5199\u8bc4\u8bba", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                case 18:
                    TextComposables.text("\u4f4d\u7f6e\uff08\u7559\u7a7a\u53ef\u6e05\u9664\uff09", null, 0L, 0L, null,
                            0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                case 19:
                    IconComposables.icon(BackIcons.get(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                    break;
                case 20:
                    TextComposables.text("\u5206\u4eab\u6b64\u523b", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                case 21:
                    // Uses the same PublishIcon as case 0 but with a different description string.
                    IconComposables.icon(PublishIcon.get(), "\u53d1\u5e03\u52a8\u6001", null, 0L, composer, 48, 12);
                    break;
                case 22:
                    IconComposables.icon(BackIcons.get(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                    break;
                case 23:
                    TextComposables.text("\u6211\u7684\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                case 24:
                    IconComposables.icon(IconRefresh.get(), "\u5237\u65b0", null, 0L, composer, 48, 12);
                    break;
                case 25:
                    TextComposables.text("\u5730\u70b9\uff08\u53ef\u9009\uff09", null, 0L, 0L, null, 0L, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070);
                    break;
                case 26:
                    TextComposables.text("\u5141\u8bb8\u88ab\u9644\u8fd1\u7684\u4eba\u53d1\u73b0", null, 0L, 0L, null,
                            0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                case 27: {
                    // Same lazy pattern as the Tune branch, cached in MapIcon.cached instead, with
                    // two subpaths.
                    ImageVector icon = MapIcon.cached;
                    if (icon == null) {
                        IconBuilder builder = new IconBuilder("Filled.Map", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidBrush fill = new SolidBrush(ColorUtils.BLACK);
                        VectorPath path = new VectorPath(5);
                        // Outer outline: from (20.5,3) a relative step of (-0.16,0.03) lands at
                        // (20.34,3.03). Straight runs then reach (15,5.1), (9,3) and (3.36,4.9),
                        // and short curves round the corners.
                        path.moveTo(20.5F, 3.0F);
                        path.lineToRelative(-0.16F, 0.03F);
                        path.lineTo(15.0F, 5.1F);
                        path.lineTo(9.0F, 3.0F);
                        path.lineTo(3.36F, 4.9F);
                        path.curveToRelative(-0.21F, 0.07F, -0.36F, 0.25F, -0.36F, 0.48F);
                        path.verticalLineTo(20.5F);
                        path.curveToRelative(0.0F, 0.28F, 0.22F, 0.5F, 0.5F, 0.5F);
                        path.lineToRelative(0.16F, -0.03F);
                        path.lineTo(9.0F, 18.9F);
                        path.lineToRelative(6.0F, 2.1F);
                        path.lineToRelative(5.64F, -1.9F);
                        path.curveToRelative(0.21F, -0.07F, 0.36F, -0.25F, 0.36F, -0.48F);
                        path.verticalLineTo(3.5F);
                        path.curveToRelative(0.0F, -0.28F, -0.22F, -0.5F, -0.5F, -0.5F);
                        path.close();
                        // Inner strip: it runs from (15,19) to (9,16.89), up to (9,5), across to
                        // (15,7.11) and back down to (15,19). This makes a 6-wide band that shares
                        // the black fill with the outline.
                        path.moveTo(15.0F, 19.0F);
                        path.lineToRelative(-6.0F, -2.11F);
                        path.verticalLineTo(5.0F);
                        path.lineToRelative(6.0F, 2.11F);
                        path.verticalLineTo(19.0F);
                        path.close();
                        IconBuilder.addPath(builder, path.nodes, 0, fill);
                        icon = builder.build();
                        MapIcon.cached = icon;
                    }
                    IconComposables.icon(icon, "\u5728\u5730\u56fe\u4e2d\u67e5\u770b\u5f53\u524d\u4f4d\u7f6e", null, 0L,
                            composer, 48, 12);
                    break;
                }
                case 28:
                    TextComposables.text("\u6700\u5c0f\u5e74\u9f84", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
                // Index 29 (LocationLabel) has no case of its own and lands here, as does every
                // index outside 0 to 28.
                default:
                    TextComposables.text("\u9644\u8fd1\u8bbe\u7f6e", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
