/*
 * Composable callback that redraws one labeled row from the captured text, visibility flag and
 * Function1 callback, picking the renderer by mode. Mode 0 calls SettingsScreenKt.SettingsSection,
 * and any other mode calls ProfileUi.TitledSwitchRow.
 */
package app.profile;

import app.profile2.ProfileUi;
import app.profile2.SettingsScreenKt;

public final class TextEffect implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String text;
    public final boolean visible;
    public final kotlin.jvm.functions.Function1 callback;

    public TextEffect(String text, boolean visible, kotlin.jvm.functions.Function1 callback, int unused, int mode) {
        this.mode = mode;
        this.text = text;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        ((Integer) changed).getClass();
        switch (mode) {
            case 0:
                {
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                    SettingsScreenKt.SettingsSection(text, visible, callback, composer, changedFlags);
                    break;
                }
            default:
                {
                    // The switch row uses the constant 7 where the settings section uses 391, so
                    // each renderer always gets its own fixed flags.
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                    ProfileUi.TitledSwitchRow(text, visible, callback, composer, changedFlags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
