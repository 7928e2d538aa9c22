package app.feed;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import app.profile2.ChatScreensKt;
import fe.c_2;
import fe.e_2;
import qd.a0_2;
import v1.b_2;
import v1.n_2;

/**
 * Composable lambda that renders ContactScreen. Both kinds render the same thing.
 */
public final class ContentInvoker implements e_2 {
    public final c_2 $onNavigateBack;
    public final c_2 $onNavigateToProfile;
    public final MainApi $scope;
    public final SessionManager $sessionManager;
    public final int kind;

    /**
     * The parameter i is not stored or used. Only i2 sets kind.
     */
    public ContentInvoker(MainApi mainApi, SessionManager sessionManager, c_2 onNavigateBack, c_2 onNavigateToProfile, int i, int i2) {
        this.kind = i2;
        this.$scope = mainApi;
        this.$sessionManager = sessionManager;
        this.$onNavigateBack = onNavigateBack;
        this.$onNavigateToProfile = onNavigateToProfile;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Integer) obj2).getClass();
                // A fixed value is passed whatever the incoming argument holds.
                int changed = b_2.C(3457);
                ChatScreensKt.ContactScreen(this.$scope, this.$sessionManager, this.$onNavigateBack, this.$onNavigateToProfile, composer, changed);
                break;

            default:
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).getClass();
                int changed2 = b_2.C(3457);
                ChatScreensKt.ContactScreen(this.$scope, this.$sessionManager, this.$onNavigateBack, this.$onNavigateToProfile, composer2, changed2);
                break;
        }
        return a0_2.a;
    }

}
