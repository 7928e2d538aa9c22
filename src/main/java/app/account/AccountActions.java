/*
 * Holds twenty-two shared ComposableLambda instances, each built once when the class is
 * initialised from an integer, one Function2 singleton and false. Fifteen wrap AccountScreenLambda
 * constants, covering its indices 0 through 14 once each, and seven wrap members of ActionButtons.
 * AccountScreenLambda indices 15 to 29 and all PasswordFieldLambda constants are not wrapped here.
 * Because every field is static final, all callers share the same wrapper objects, and evaluating
 * these initialisers first initialises AccountScreenLambda, so the constants they read are already
 * set.
 */
package app.account;

import app.runtime.ComposableLambda;

/**
 * Declared abstract, so it cannot be instantiated directly and is used only through its static
 * fields.
 */
public abstract class AccountActions {
    /**
     * The second argument, not the field name, decides what is drawn; this one wraps BackLabel,
     * index 14, which draws the BackIcons icon.
     */
    public static final ComposableLambda BackLabelAction = new ComposableLambda(902901739, AccountScreenLambda.BackLabel, false);
    public static final ComposableLambda RefreshAction = new ComposableLambda(-1251660140, AccountScreenLambda.RefreshButton, false);
    /**
     * CancelAccountAction wraps AccountSecurityOverview, index 13, which draws a text label;
     * CancelAccountDialog, index 12, is wrapped by ConfirmNewPasswordAction instead.
     */
    public static final ComposableLambda CancelAccountAction = new ComposableLambda(347930908, AccountScreenLambda.AccountSecurityOverview, false);
    public static final ComposableLambda ExportDataAction = new ComposableLambda(-615314144, AccountScreenLambda.AccountTitle, false);
    /**
     * First of seven fields whose content comes from ActionButtons; the others are
     * DeleteIconAction, LogoutAllAction, LoginDeviceAction, ExportMyDataAction, DownloadAction and
     * DeviceListAction.
     */
    public static final ComposableLambda SendCodeAction = new ComposableLambda(-66621215, ActionButtons.emptyLoginRecords, false);
    public static final ComposableLambda DeleteIconAction = new ComposableLambda(1157584760, ActionButtons.emptySecurityEvents, false);
    public static final ComposableLambda ConfirmCancelAction = new ComposableLambda(189238795, AccountScreenLambda.DeviceListTitle, false);
    public static final ComposableLambda EmailCodeAction = new ComposableLambda(-930098268, AccountScreenLambda.ExportMyDataDialog, false);
    public static final ComposableLambda RevokeSessionsAction = new ComposableLambda(-478009369, AccountScreenLambda.ExportDataDialog, false);
    /**
     * ChangePasswordAction wraps DownloadIcon, one of the two lambdas that build and cache their
     * own vector path; InvalidateSessionsAction wraps the other, DeleteForeverIcon.
     */
    public static final ComposableLambda ChangePasswordAction = new ComposableLambda(1104342696, AccountScreenLambda.DownloadIcon, false);
    public static final ComposableLambda LogoutAllAction = new ComposableLambda(1484423495, ActionButtons.copySummaryButton, false);
    public static final ComposableLambda LoginDeviceAction = new ComposableLambda(-684614497, ActionButtons.shareFileButton, false);
    public static final ComposableLambda ConfirmNewPasswordAction = new ComposableLambda(1985083715, AccountScreenLambda.CancelAccountDialog, false);
    public static final ComposableLambda BlockedUserAction = new ComposableLambda(-1857794682, AccountScreenLambda.CancelAccountWarning, false);
    public static final ComposableLambda InvalidateSessionsAction = new ComposableLambda(-275442617, AccountScreenLambda.DeleteForeverIcon, false);
    public static final ComposableLambda ExportMyDataAction = new ComposableLambda(-31475131, ActionButtons.confirmButton, false);
    public static final ComposableLambda DownloadAction = new ComposableLambda(-1010184050, ActionButtons.cancelDialogButton, false);
    public static final ComposableLambda AccountSecurityAction = new ComposableLambda(-1123639085, AccountScreenLambda.SendCodeDialog, false);
    public static final ComposableLambda ReturnAction = new ComposableLambda(-2008374892, AccountScreenLambda.EmailVerifiedNotice, false);
    public static final ComposableLambda DeviceListAction = new ComposableLambda(532030263, ActionButtons.cancelButton, false);
    public static final ComposableLambda EmailVerifiedAction = new ComposableLambda(-1124075972, AccountScreenLambda.ConfirmCancelDialog, false);
    public static final ComposableLambda CurrentPasswordAction = new ComposableLambda(-1786508457, AccountScreenLambda.EmailCodeDialog, false);
}
