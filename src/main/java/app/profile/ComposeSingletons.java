/*
 * Holds one shared g_2 instance, built once around FriendListSections.INSTANCE.
 */
package app.profile;

import app.runtime.g_2;

public abstract class ComposeSingletons {
    public static final g_2 content;

    static {
        content = new g_2(-1739313395, FriendListSections.INSTANCE, false);
    }
}
