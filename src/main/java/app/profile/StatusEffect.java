package app.profile;

import app.profile2.ProfileUi;
import lorvenix.core.ProfilePrivacySettings;

public final class StatusEffect implements fe.e_2 {
    public final ProfilePrivacySettings source;
    public final boolean enabled;
    public final fe.a_2 action;
    public final fe.c_2 modifier;

    /**
     * The fifth constructor argument is never stored.
     */
    public StatusEffect(ProfilePrivacySettings source, boolean enabled, fe.a_2 action, fe.c_2 modifier, int unused) {
        this.source = source;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object i(Object value, Object changed) {
        v1.n_2 composer = (v1.n_2) value;
        ((Integer) changed).getClass();
        // A fixed constant is passed instead of flags derived from changed. changed is only
        // null-checked through getClass.
        int changedFlags = v1.b_2.C(385);
        ProfileUi.EditSheetContent(source, enabled, action, modifier, composer, changedFlags);
        return qd.a0_2.a;
    }
}
