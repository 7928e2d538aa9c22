/*
 * Gathers twenty-five g_2 values, each pairing an int key with a lambda field from
 * AccountScreenLambda, PasswordFieldLambda or ActionButtons, plus the flag false. The field names
 * do not describe what they hold, so pick an entry by the lambda it wraps, not by its name. The
 * class is abstract, has only static members, and is used through them without an instance.
 */
package app.account;

import app.runtime.g_2;

// Composable lambdas shared by the account screens, each under its own group key.
public abstract class ThemeTokens {

    /**
     * Each lambda field is read once, when ThemeTokens is initialized. Assigning that source field
     * later does not change what the g_2 here received, and a field that is still null at that
     * moment is passed as null.
     */
    public static final g_2 titleStyle = new g_2(1753693436, AccountScreenLambda.ReturnLabel, false);
    public static final g_2 bodyStyle = new g_2(1513126515, AccountScreenLambda.RefreshLabel, false);
    public static final g_2 captionStyle = new g_2(2123690219, AccountScreenLambda.LoginDeviceDialog, false);
    /**
     * PasswordFieldLambda supplies this entry and two more, subtitleStyle and switchStyle; every
     * other entry uses AccountScreenLambda or, for seven of them, ActionButtons.
     */
    public static final g_2 labelStyle = new g_2(843751783, PasswordFieldLambda.PasswordIcon, false);
    public static final g_2 buttonStyle = new g_2(300746786, AccountScreenLambda.LogoutAllDevices, false);
    public static final g_2 chipStyle = new g_2(-944395969, AccountScreenLambda.RevokeSessionsDialog, false);
    public static final g_2 iconStyle = new g_2(-1359443554, AccountScreenLambda.EmailHelper, false);
    public static final g_2 cardStyle = new g_2(-1794013856, ActionButtons.logoutButton, false);
    public static final g_2 dividerStyle = new g_2(-1830918301, AccountScreenLambda.ChangePasswordTitle, false);
    public static final g_2 overlineStyle = new g_2(1218906240, AccountScreenLambda.ChangePasswordNote, false);
    public static final g_2 subtitleStyle = new g_2(803858655, PasswordFieldLambda.NewPasswordIcon, false);
    public static final g_2 hintStyle = new g_2(369288353, ActionButtons.editButton, false);
    public static final g_2 errorStyle = new g_2(-1117517461, ActionButtons.emptyDeviceRecords, false);
    public static final g_2 linkStyle = new g_2(332383908, AccountScreenLambda.BlockedUserDialog, false);
    public static final g_2 headerStyle = new g_2(-1327806432, AccountScreenLambda.EmailHint, false);
    public static final g_2 footerStyle = new g_2(-497441596, ActionButtons.removeDeviceButton, false);
    public static final g_2 tooltipStyle = new g_2(1983806596, ActionButtons.cancelEditButton, false);
    public static final g_2 badgeStyle = new g_2(-795034183, ActionButtons.cancelConfirmButton, false);
    public static final g_2 toastStyle = new g_2(1712947476, AccountScreenLambda.LogoutAllDialog, false);
    public static final g_2 menuStyle = new g_2(1580623731, AccountScreenLambda.InvalidateSessionsDialog, false);
    public static final g_2 tabStyle = new g_2(736372528, ActionButtons.defaultCancelButton, false);
    public static final g_2 sheetStyle = new g_2(1430093771, AccountScreenLambda.ChangePasswordDialog, false);
    public static final g_2 dialogStyle = new g_2(463281626, AccountScreenLambda.CurrentPassword, false);
    public static final g_2 switchStyle = new g_2(919495491, PasswordFieldLambda.NewPasswordHint, false);
    public static final g_2 sliderStyle = new g_2(1820563426, AccountScreenLambda.ConfirmNewPassword, false);

}
