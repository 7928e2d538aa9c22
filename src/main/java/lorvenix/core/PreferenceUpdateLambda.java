/*
 * A suspending edit block run against MutablePreferences, in one of two variants chosen when it is
 * constructed. Variant 0 passes the encrypted primary string with the session manager's access
 * token key. When present, it also passes the encrypted secondary string with the refresh token
 * key. Any other variant passes the normalized theme mode and colour scheme with the UI mode and
 * theme style keys. invoke never runs the instance it is called on. It uses create to build a new
 * lambda bound to the given preferences, and that copy does the work, so one instance can serve
 * many edits.
 */
package lorvenix.core;

import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PreferenceUpdateLambda extends SuspendLambda implements Function2 {
    public Object receiver;
    /**
     * 0 selects the token branch. create maps every other value to 1, so copies only ever carry 0
     * or 1.
     */
    public final int variant;
    public final SessionManager sessionManager;
    public final String primary, secondary;

    public PreferenceUpdateLambda(SessionManager sessionManager, String primary, String secondary, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.sessionManager = sessionManager;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object preferences, Object obj) {
        switch (this.variant) {
            case 0:
                ((PreferenceUpdateLambda) create((MutablePreferences) preferences, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((PreferenceUpdateLambda) create((MutablePreferences) preferences, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                PreferenceUpdateLambda lambda = new PreferenceUpdateLambda(
                        this.sessionManager,
                        this.primary,
                        this.secondary,
                        continuation,
                        0);
                lambda.receiver = obj;
                return lambda;
            default:
                lambda = new PreferenceUpdateLambda(
                        this.sessionManager,
                        this.primary,
                        this.secondary,
                        continuation,
                        1);
                lambda.receiver = obj;
                return lambda;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                qd.a_2.e(obj);
                MutablePreferences it = (MutablePreferences) this.receiver;
                // The value passed with accessTokenKey is the result of SessionManager.encrypt on
                // primary, not the plain string.
                it.e(this.sessionManager.accessTokenKey, SessionManager.encrypt(this.sessionManager, this.primary));
                // The second value is stored only when present and not blank
                if (this.secondary != null && !ne.j_2.C(this.secondary)) {
                    it.e(this.sessionManager.refreshTokenKey, SessionManager.encrypt(this.sessionManager, this.secondary));
                }
                return Unit.INSTANCE;
            default:
                qd.a_2.e(obj);
                MutablePreferences prefs = (MutablePreferences) this.receiver;
                g5.e_2 uiModeKey = this.sessionManager.uiModeKey;
                List<String> list = PrivacyMapper.themeModes;
                // What is passed is whatever the PrivacyMapper normalizers return for the raw
                // primary and secondary strings, not the strings themselves.
                prefs.e(uiModeKey, PrivacyMapper.normalizeThemeMode(this.primary));
                prefs.e(this.sessionManager.themeStyleKey, PrivacyMapper.normalizeColorScheme(this.secondary));
                return Unit.INSTANCE;
        }
    }

}
