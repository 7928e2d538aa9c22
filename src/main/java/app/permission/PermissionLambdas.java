/*
 * Holds eleven shared g_2 values, each pairing a distinct fixed integer key with a content object
 * from PermissionDialogContent or AuthRevokeContent and false.
 */
package app.permission;

import app.runtime.g_2;

public abstract class PermissionLambdas {
    /**
     * Wraps BACK_ALT, not BACK; DialogLambdas.backIcon wraps BACK under a different key.
     */
    public static final g_2 backIcon = new g_2(1217789923,
            PermissionDialogContent.BACK_ALT, false);
    public static final g_2 revokeItem = new g_2(2070324204,
            AuthRevokeContent.revokeItem, false);
    public static final g_2 spacerItem = new g_2(339322644,
            AuthRevokeContent.spacerItem, false);
    public static final g_2 noThirdPartyItem = new g_2(2130796157,
            AuthRevokeContent.noThirdPartyItem, false);
    public static final g_2 confirmRevokeButton = new g_2(25692664,
            AuthRevokeContent.confirmRevokeButton, false);
    public static final g_2 cancelButton = new g_2(45233786,
            AuthRevokeContent.cancelButton, false);
    public static final g_2 revokePrompt = new g_2(-1298058689,
            PermissionDialogContent.REVOKE_PROMPT, false);
    /**
     * PermissionScreenContent kind 0 passes this as the content argument of t3_2.h.
     */
    public static final g_2 revokeAllButton = new g_2(488788757,
            AuthRevokeContent.revokeAllButton, false);
    public static final g_2 dismissButton = new g_2(59130451,
            AuthRevokeContent.dismissButton, false);
    public static final g_2 revokeAllPrompt = new g_2(184286190,
            PermissionDialogContent.REVOKE_ALL, false);
    public static final g_2 revokePartnersNotice = new g_2(-30542963,
            PermissionDialogContent.REVOKE_PARTNERS, false);
}
