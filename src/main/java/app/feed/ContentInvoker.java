/*
 * Function2 that renders ChatScreensKt.ContactScreen with the MainApi, SessionManager and two
 * callbacks captured at construction, using the Composer passed as the first argument. The switch
 * on kind has two branches, but they make the same call, so every kind value draws the same screen
 * and returns Unit.
 */
package app.feed;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentInvoker implements Function2 {
    public final Function1 $onNavigateBack;
    public final Function1 $onNavigateToProfile;
    public final MainApi $scope;
    public final SessionManager $sessionManager;
    /**
     * Chooses the branch in invoke: 0 takes the first, and any other value takes the second.
     */
    public final int kind;

    public ContentInvoker(MainApi mainApi, SessionManager sessionManager, Function1 onNavigateBack, Function1 onNavigateToProfile, int i, int i2) {
        this.kind = i2;
        this.$scope = mainApi;
        this.$sessionManager = sessionManager;
        this.$onNavigateBack = onNavigateBack;
        this.$onNavigateToProfile = onNavigateToProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The change flags come from the fixed constant 3457, not from the Integer in
                // obj2, which is only cast and null-checked by getClass.
                int changed = RecomposeScopeImplKt.updateChangedFlags(3457);
                ChatScreensKt.ContactScreen(this.$scope, this.$sessionManager, this.$onNavigateBack, this.$onNavigateToProfile, composer, changed);
                break;

            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(3457);
                ChatScreensKt.ContactScreen(this.$scope, this.$sessionManager, this.$onNavigateBack, this.$onNavigateToProfile, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }

}
