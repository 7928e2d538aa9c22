/*
 * Re-renders one of two screens with captured arguments when Compose calls it with a Composer and
 * a changed-flags Integer. The mode fixed at construction picks the screen: 0 and 1 both call
 * SettingsScreenKt.SettingsScreen, and every other value calls SessionScreenKt.SessionScreen.
 * Every branch passes the same scope, manager and content, and derives its flags from flags | 1.
 */
package app.profile;

import app.profile2.SessionScreenKt;
import app.profile2.SettingsScreenKt;
import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

public final class ActionEffect implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final MainApi scope;
    public final SessionManager manager;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    public ActionEffect(MainApi scope, SessionManager manager, kotlin.jvm.functions.Function0 content, int flags, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.manager = manager;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        return i(value, changed);
    }

    public final Object i(Object value, Object changed) {
        int mode = this.mode;
        // value must be a Composer and changed must be an Integer; any other type fails here or on
        // the next line with ClassCastException, and a null changed throws NullPointerException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        ((Integer) changed).intValue();
        switch (mode) {
            case 0:
                {
                    // flags | 1 sets bit 0 before the value goes to v1.b_2.C; for example, flags 4
                    // becomes 5 and flags 5 stays 5.
                    int changedFlags = v1.b_2.C(flags | 1);
                    SettingsScreenKt.SettingsScreen(scope, manager, content, composer, changedFlags);
                    break;
                }
            case 1:
                {
                    int changedFlags = v1.b_2.C(flags | 1);
                    SettingsScreenKt.SettingsScreen(scope, manager, content, composer, changedFlags);
                    break;
                }
            default:
                {
                    int changedFlags = v1.b_2.C(flags | 1);
                    SessionScreenKt.SessionScreen(scope, manager, content, composer, changedFlags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
