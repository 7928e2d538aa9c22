/*
 * Draws the fixed pieces of an account screen, single text lines and icons, from thirty singleton
 * Function2 objects of one class that differ only in the index given to the constructor. Each is
 * invoked with a Composer and an Integer change mask; invoke switches on the index, and each
 * branch either emits one TextKt.text or ButtonComposable.icon call or, when the mask and composer
 * allow it, skips the group. Two branches build an ImageVector path the first time they draw and
 * keep it in a static cache holder, so later compositions reuse the same vector. AccountActions
 * wraps the constants at indices 0 to 14.
 */
package app.account;

import app.dispatch.PathBuilder;

import app.profile2.ComposeTreeKt;

import app.util.BackIcons;
import app.util.DeleteForeverIconCache;
import app.util.DownloadIconCache;
import app.util.EmailIcon;
import app.util.IconRefresh;
import app.util.KeyIcon;

import graphics.ColorUtils;
import androidx.compose.ui.graphics.SolidColor;

import kotlin.Unit;

import material.AppColors;
import material.ButtonComposable;
import material.LocalColors;
import material.TextKt;

import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Function2 is used raw, so both arguments arrive as Object and are cast inside invoke; anything
 * but a Composer and a Number throws ClassCastException.
 */
public final class AccountScreenLambda implements Function2 {
    public static final AccountScreenLambda SendCodeDialog = new AccountScreenLambda(0);
    public static final AccountScreenLambda ConfirmCancelDialog = new AccountScreenLambda(1);
    public static final AccountScreenLambda RefreshButton = new AccountScreenLambda(2);
    public static final AccountScreenLambda EmailCodeDialog = new AccountScreenLambda(3);
    public static final AccountScreenLambda CancelAccountWarning = new AccountScreenLambda(4);
    public static final AccountScreenLambda EmailVerifiedNotice = new AccountScreenLambda(5);
    public static final AccountScreenLambda DeleteForeverIcon = new AccountScreenLambda(6);
    public static final AccountScreenLambda ExportDataDialog = new AccountScreenLambda(7);
    public static final AccountScreenLambda AccountTitle = new AccountScreenLambda(8);
    public static final AccountScreenLambda ExportMyDataDialog = new AccountScreenLambda(9);
    public static final AccountScreenLambda DownloadIcon = new AccountScreenLambda(10);
    public static final AccountScreenLambda DeviceListTitle = new AccountScreenLambda(11);
    public static final AccountScreenLambda CancelAccountDialog = new AccountScreenLambda(12);
    public static final AccountScreenLambda AccountSecurityOverview = new AccountScreenLambda(13);
    public static final AccountScreenLambda BackLabel = new AccountScreenLambda(14);
    public static final AccountScreenLambda EmailHint = new AccountScreenLambda(15);
    public static final AccountScreenLambda EmailHelper = new AccountScreenLambda(16);
    public static final AccountScreenLambda ChangePasswordTitle = new AccountScreenLambda(17);
    public static final AccountScreenLambda RevokeSessionsDialog = new AccountScreenLambda(18);
    public static final AccountScreenLambda ChangePasswordNote = new AccountScreenLambda(19);
    public static final AccountScreenLambda ChangePasswordDialog = new AccountScreenLambda(20);
    public static final AccountScreenLambda RefreshLabel = new AccountScreenLambda(21);
    public static final AccountScreenLambda InvalidateSessionsDialog = new AccountScreenLambda(22);
    public static final AccountScreenLambda LogoutAllDialog = new AccountScreenLambda(23);
    public static final AccountScreenLambda ReturnLabel = new AccountScreenLambda(24);
    public static final AccountScreenLambda ConfirmNewPassword = new AccountScreenLambda(25);
    public static final AccountScreenLambda LoginDeviceDialog = new AccountScreenLambda(26);
    public static final AccountScreenLambda LogoutAllDevices = new AccountScreenLambda(27);
    public static final AccountScreenLambda BlockedUserDialog = new AccountScreenLambda(28);
    public static final AccountScreenLambda CurrentPassword = new AccountScreenLambda(29);
    /**
     * Chooses the branch in invoke: values 0 to 28 pick their own case, while 29 and any negative
     * value or value above 29 fall to the default branch that draws the CurrentPassword text.
     */
    public final int index;

    /**
     * Public, so further instances can be made; one with the same index as a constant behaves like
     * that constant, and an out-of-range index renders like CurrentPassword.
     */
    public AccountScreenLambda(int i) {
        this.index = i;
    }

    /**
     * Returns Unit.INSTANCE on every path; the only work is the side effect on the composer,
     * either emitting content or skipping to the group end.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Declared once outside the switch because every branch casts the same argument;
        // iconVector is assigned only in the two branches that build vectors.
        Composer composer;
        ImageVector iconVector;
        switch (this.index) {
            // SendCodeDialog, wrapped by AccountSecurityAction; draws one fixed text with every
            // optional argument left at its zero or null value.
            case 0:
                composer = (Composer) composerObject;
                // Content is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping; for example changed = 6 gives 6 & 3 = 2, so a skipping
                // composer jumps to the group end, while changed = 7 gives 3 and the content is
                // always emitted. Every branch repeats this test.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The trailing 6, 0, 131070 are passed unchanged by every plain text branch;
                    // only CancelAccountDialog passes a different last value.
                    TextKt.text("\u53d1\u9001\u6ce8\u9500\u9a8c\u8bc1\u7801\uff1f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    // This break leaves the switch, so skipToGroupEnd runs only on the skip path;
                    // without it the branch would emit its content and then also skip.
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ConfirmCancelDialog, wrapped by EmailVerifiedAction; a fixed text drawn the same way
            // as index 0.
            case 1:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u786e\u8ba4\u6ce8\u9500\u8d26\u53f7\uff1f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // RefreshButton, wrapped by RefreshAction; index 21 draws the identical icon, so a
            // change here does not reach RefreshLabel.
            case 2:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passes a string as the second argument where the tinted icons pass null, and
                    // 0L with a last argument of 12, where calls that supply a tint color use 4.
                    ButtonComposable.icon(IconRefresh.get(), "\u5237\u65b0", null, 0L, composer, 48, 12);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // EmailCodeDialog, wrapped by CurrentPasswordAction.
            case 3:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u90ae\u7bb1\u9a8c\u8bc1\u7801", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // CancelAccountWarning, wrapped by BlockedUserAction; a longer fixed text, still with
            // default style arguments.
            case 4:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u6ce8\u9500\u4f1a\u64a4\u9500\u4f1a\u8bdd\u3001\u505c\u7528\u63a8\u9001\u5e76\u5173\u95ed\u8d26\u53f7\u3002\u6b64\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d\u3002", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // EmailVerifiedNotice, wrapped by ReturnAction.
            case 5:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u9a8c\u8bc1\u7801\u5c06\u53d1\u9001\u5230\u8d26\u53f7\u5df2\u9a8c\u8bc1\u90ae\u7bb1\uff0c10 \u5206\u949f\u5185\u6709\u6548\u3002", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // DeleteForeverIcon, wrapped by InvalidateSessionsAction; builds a filled vector of
            // three subpaths on first use, then draws it tinted with onSurface.
            case 6:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon vector is built once and cached
                    if (DeleteForeverIconCache.cached == null) {
                        // The builder receives the name "Filled.DeleteForever" and a 24 by 24
                        // size, and every coordinate below lies inside that square.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.DeleteForever", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.defaultFillType;
                        // One black SolidColor fill is given to the whole path.
                        SolidColor fill = new SolidColor(ColorUtils.black);
                        // First subpath is the bin body: from (6, 19) a rounded corner to (8, 21),
                        // across 8 to (16, 21), a rounded corner to (18, 19), up to (18, 7), left
                        // to (6, 7) and down 12 back to (6, 19).
                        PathBuilder startPath = ComposeTreeKt.startPath(6.0f, 19.0f);
                        startPath.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        startPath.horizontalLineToRelative(8.0f);
                        startPath.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        startPath.lineTo(18.0f, 7.0f);
                        startPath.lineTo(6.0f, 7.0f);
                        startPath.verticalLineToRelative(12.0f);
                        startPath.closePath();
                        // Second subpath is an X centred on (12, 14): each arm steps 1.41 across a
                        // corner and 2.12 along a diagonal, e.g. (8.46, 11.88) plus (1.41, -1.41)
                        // reaches (9.87, 10.47), then the line runs in to (12, 12.59).
                        startPath.moveTo(8.46f, 11.88f);
                        startPath.lineToRelative(1.41f, -1.41f);
                        startPath.lineTo(12.0f, 12.59f);
                        startPath.lineToRelative(2.12f, -2.12f);
                        startPath.lineToRelative(1.41f, 1.41f);
                        startPath.lineTo(13.41f, 14.0f);
                        startPath.lineToRelative(2.12f, 2.12f);
                        startPath.lineToRelative(-1.41f, 1.41f);
                        startPath.lineTo(12.0f, 15.41f);
                        startPath.lineToRelative(-2.12f, 2.12f);
                        startPath.lineToRelative(-1.41f, -1.41f);
                        startPath.lineTo(10.59f, 14.0f);
                        // The last step uses -2.13 instead of -2.12 so that 10.59 - 2.13 = 8.46
                        // lands exactly on the subpath's start (8.46, 11.88) before closePath.
                        startPath.lineToRelative(-2.13f, -2.12f);
                        startPath.closePath();
                        // The third subpath outlines the lid: the handle up to y = 3 and the bar
                        // between y = 4 and y = 6.
                        startPath.moveTo(15.5f, 4.0f);
                        // From (15.5, 4) the steps reach (14.5, 3), (9.5, 3) and (8.5, 4), giving
                        // a handle 5 units wide centred on x = 12.
                        startPath.lineToRelative(-1.0f, -1.0f);
                        startPath.horizontalLineToRelative(-5.0f);
                        startPath.lineToRelative(-1.0f, 1.0f);
                        startPath.lineTo(5.0f, 4.0f);
                        startPath.verticalLineToRelative(2.0f);
                        startPath.horizontalLineToRelative(14.0f);
                        startPath.lineTo(19.0f, 4.0f);
                        startPath.closePath();
                        // All three subpaths are added together in one addPath call with the same
                        // fill.
                        ImageVectorBuilder.addPath(builder, startPath.nodes, 0, fill);
                        iconVector = builder.build();
                        // Stored before use, so every later draw through this branch, or any other
                        // reader of DeleteForeverIconCache.cached, gets this same ImageVector
                        // instance.
                        DeleteForeverIconCache.cached = iconVector;
                    } else {
                        iconVector = DeleteForeverIconCache.cached;
                    }
                    // The AppColors from LocalColors.localContentColor is read on each draw, so
                    // the tint follows the current provider even though the vector is cached.
                    ButtonComposable.icon(iconVector, null, null, ((AppColors) composer.consume(LocalColors.localContentColor)).onSurface, composer, 48, 4);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ExportDataDialog, wrapped by RevokeSessionsAction.
            case 7:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u5bfc\u51fa\u516c\u5f00\u8d44\u6599\u3001\u8bbe\u5907\u5386\u53f2\u548c\u5b89\u5168\u4e8b\u4ef6\u6458\u8981", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // AccountTitle, wrapped by ExportDataAction; the key icon tinted with primary, the
            // same call as PasswordFieldLambda.NewPasswordIcon, while index 11 uses secondary.
            case 8:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(KeyIcon.get(), null, null, ((AppColors) composer.consume(LocalColors.localContentColor)).primary, composer, 48, 4);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ExportMyDataDialog, wrapped by EmailCodeAction.
            case 9:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u5bfc\u51fa\u6211\u7684\u6570\u636e", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // DownloadIcon, wrapped by ChangePasswordAction; builds a two-part vector on first use
            // and draws it untinted.
            case 10:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon vector is built once and cached
                    if (DownloadIconCache.cached == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.defaultFillType;
                        SolidColor fill = new SolidColor(ColorUtils.black);
                        PathBuilder pathBuilder = new PathBuilder(5);
                        // First subpath is the base bar, the rectangle from x = 5 to 19 and y = 18
                        // to 20, traced (5, 20), (19, 20), (19, 18), (5, 18).
                        pathBuilder.moveTo(5.0f, 20.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.verticalLineTo(20.0f);
                        pathBuilder.closePath();
                        // Second subpath is the arrow: from (19, 9) left to (15, 9), up to (15,
                        // 3), across to (9, 3), down 6 to (9, 9), out to (5, 9), then (7, 7)
                        // relative to the tip at (12, 16) and back to (19, 9).
                        pathBuilder.moveTo(19.0f, 9.0f);
                        pathBuilder.horizontalLineToRelative(-4.0f);
                        pathBuilder.verticalLineTo(3.0f);
                        pathBuilder.horizontalLineTo(9.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.lineToRelative(7.0f, 7.0f);
                        pathBuilder.lineTo(19.0f, 9.0f);
                        pathBuilder.closePath();
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, fill);
                        iconVector = builder.build();
                        // Held in its own DownloadIconCache, so this vector and the delete icon
                        // never overwrite each other.
                        DownloadIconCache.cached = iconVector;
                    } else {
                        iconVector = DownloadIconCache.cached;
                    }
                    // Unlike the delete icon, no color is read; 0L with last argument 12 matches
                    // the other untinted icons.
                    ButtonComposable.icon(iconVector, null, null, 0L, composer, 48, 12);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // DeviceListTitle, wrapped by ConfirmCancelAction; the key icon with the secondary
            // color.
            case 11:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(KeyIcon.get(), null, null, ((AppColors) composer.consume(LocalColors.localContentColor)).secondary, composer, 48, 4);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // CancelAccountDialog, wrapped by ConfirmNewPasswordAction; the only text branch that
            // passes a color, onSurface, as the third argument.
            case 12:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Its last argument is 131066, four less than the 131070 of every other text
                    // call; this and the supplied color are its only differences from them.
                    TextKt.text("\u6ce8\u9500\u8d26\u53f7", null, ((AppColors) composer.consume(LocalColors.localContentColor)).onSurface, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // AccountSecurityOverview, wrapped by CancelAccountAction.
            case 13:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u8d26\u6237\u5b89\u5168\u6982\u89c8", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // BackLabel, wrapped by BackLabelAction; index 24 draws the identical back icon with
            // the same string.
            case 14:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(BackIcons.get(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // EmailHint; index 16, EmailHelper, has the same body, and neither is wrapped by
            // AccountActions.
            case 15:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(EmailIcon.get(), null, null, ((AppColors) composer.consume(LocalColors.localContentColor)).onSurface, composer, 48, 4);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            case 16:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(EmailIcon.get(), null, null, ((AppColors) composer.consume(LocalColors.localContentColor)).onSurface, composer, 48, 4);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ChangePasswordTitle; its text literal is the same as that of index 20,
            // ChangePasswordDialog.
            case 17:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u4fee\u6539\u767b\u5f55\u5bc6\u7801", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // RevokeSessionsDialog, a long fixed text; indices 15 to 29 are reached only through
            // the public constants, not through AccountActions.
            case 18:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u64a4\u9500\u6240\u6709\u767b\u5f55\u4f1a\u8bdd\u548c\u63a8\u9001\u7ed1\u5b9a\uff0c\u5f53\u524d\u8bbe\u5907\u4e5f\u9700\u8981\u91cd\u65b0\u767b\u5f55", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ChangePasswordNote, a fixed text with default style arguments.
            case 19:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u4fee\u6539\u540e\u4f1a\u64a4\u9500\u5176\u4ed6\u8bbe\u5907\u7684\u767b\u5f55\u4f1a\u8bdd", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            case 20:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u4fee\u6539\u767b\u5f55\u5bc6\u7801", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // RefreshLabel; the same icon and string as index 2.
            case 21:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(IconRefresh.get(), "\u5237\u65b0", null, 0L, composer, 48, 12);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // InvalidateSessionsDialog, the longest fixed text, with the same default style
            // arguments as the shorter ones.
            case 22:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u6240\u6709\u624b\u673a\u3001\u5e73\u677f\u548c\u7f51\u9875\u4f1a\u8bdd\u90fd\u4f1a\u5931\u6548\u3002\u5b8c\u6210\u540e\u9700\u8981\u91cd\u65b0\u767b\u5f55\uff0c\u4e14\u5f53\u524d\u8bbe\u5907\u4e0a\u7684\u63a8\u9001\u7ed1\u5b9a\u4f1a\u88ab\u79fb\u9664\u3002", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // LogoutAllDialog; its literal is index 27's literal with one more character at the
            // end.
            case 23:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u9000\u51fa\u6240\u6709\u8bbe\u5907\uff1f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ReturnLabel; the same icon and string as index 14.
            case 24:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ButtonComposable.icon(BackIcons.get(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // ConfirmNewPassword, a fixed text label.
            case 25:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u786e\u8ba4\u65b0\u5bc6\u7801", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // LoginDeviceDialog, a fixed text label.
            case 26:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u767b\u5f55\u8bbe\u5907", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // LogoutAllDevices, a fixed text label.
            case 27:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u9000\u51fa\u6240\u6709\u8bbe\u5907", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // BlockedUserDialog, the last explicit case.
            case 28:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u5df2\u62c9\u9ed1\u7528\u6237", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // Serves CurrentPassword, index 29, and also any index outside 0 to 28, so an
            // unexpected index draws this text instead of failing.
            default:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u5f53\u524d\u5bc6\u7801", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
        }
        // Reached on both the draw and the skip path.
        return Unit.INSTANCE;
    }
}
