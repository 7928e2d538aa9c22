/*
 * Holds two shared g_2 values, each built from a fixed integer key, a content object and false.
 */
package app.permission;

import app.runtime.g_2;

public abstract class DialogLambdas {
    public static final g_2 backIcon = new g_2(-864263122,
            PermissionDialogContent.BACK, false);
    public static final g_2 outlinedCancelButton = new g_2(-1446929578,
            AuthRevokeContent.outlinedCancelButton, false);
}
