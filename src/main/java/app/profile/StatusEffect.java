/*
 * Composable callback that redraws ProfileUi.EditSheetContent with the privacy settings, enabled
 * flag, action and modifier captured at construction.
 */
package app.profile;

import app.profile2.ProfileUi;
import lorvenix.core.ProfilePrivacySettings;

public final class StatusEffect implements kotlin.jvm.functions.Function2 {
    public final ProfilePrivacySettings source;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 modifier;

    public StatusEffect(ProfilePrivacySettings source, boolean enabled, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 modifier, int unused) {
        this.source = source;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        ((Integer) changed).getClass();
        // The flags come from the constant 385 through updateChangedFlags, whatever the caller
        // passed as changed.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        ProfileUi.EditSheetContent(source, enabled, action, modifier, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
