/*
 * Renders ProfileScreenKt.ProfileScreen with a stored MainApi, a nullable Integer, one Function0
 * and two Function1 callbacks. All three mode branches make the identical call, so mode does not
 * change what is drawn. The first invoke argument is cast to Composer and the second is ignored,
 * and the result is always Unit.
 */
package app.profile;

import lorvenix.core.MainApi;
import app.profile2.ProfileScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;

public final class ProfileDialogLambda implements Function2 {
    public final int mode;
    public final MainApi owner;
    public final Integer tabIndex;
    public final Function0 onConfirm;
    public final Function1 onCancel;
    public final Function1 onDismiss;
    public final int changedFlags;
    /**
     * userId is stored as tabIndex, onBack as onConfirm and onShare as onCancel. The fields are
     * passed on in this same constructor order, so ProfileScreen receives them by position, not by
     * field name.
     */
    public ProfileDialogLambda(final MainApi profileapi, final Integer userId, final Function0 onBack, final Function1 onShare, final Function1 onDismiss, final int changedFlags, final int mode) {
        this.mode = mode;
        this.owner = profileapi;
        this.tabIndex = userId;
        this.onConfirm = onBack;
        this.onCancel = onShare;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object obj) {
        switch (this.mode) {
            case 0: {
                final Composer composer2 = (Composer) composer;
                // b_2.C receives changedFlags with bit 0x1 set, the same as in the other two
                // branches.
                ProfileScreenKt.ProfileScreen(this.owner, this.tabIndex, this.onConfirm, this.onCancel, this.onDismiss, composer2, b_2.C(this.changedFlags | 0x1));
                break;
            }
            case 1: {
                final Composer composer3 = (Composer) composer;
                ProfileScreenKt.ProfileScreen(this.owner, this.tabIndex, this.onConfirm, this.onCancel, this.onDismiss, composer3, b_2.C(this.changedFlags | 0x1));
                break;
            }
            // Any mode other than 0 or 1 lands here and still makes the same call.
            default: {
                final Composer composer4 = (Composer) composer;
                ProfileScreenKt.ProfileScreen(this.owner, this.tabIndex, this.onConfirm, this.onCancel, this.onDismiss, composer4, b_2.C(this.changedFlags | 0x1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
