/*
 * Runs one composable call picked by mode: 0 renders ProfileUi.ProfileScreen, 1 renders
 * AccountScreenKt.AccountScreen, and any other value renders VideoScreensKt.VideoPublishDialog.
 * Each branch casts the first invoke argument to Composer and ignores the second. Each branch
 * passes the stored MainApi and the two Function0 callbacks in the same order, so the callbacks
 * keep their positions across all three screens.
 */
package app.profile;

import app.account.AccountScreenKt;
import lorvenix.core.MainApi;
import app.profile2.ProfileUi;
import app.profile2.VideoScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;

public final class ContentSwitchLambda implements Function2 {
    public final int mode;
    public final MainApi owner;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changedFlags;
    /**
     * onBack is stored as onConfirm and onShare as onCancel. mode is final, so one instance always
     * renders the same screen.
     */
    public ContentSwitchLambda(final MainApi profileapi, final Function0 onBack, final Function0 onShare, final int changedFlags, final int mode) {
        this.mode = mode;
        this.owner = profileapi;
        this.onConfirm = onBack;
        this.onCancel = onShare;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object obj) {
        switch (this.mode) {
            case 0: {
                final Composer composer2 = (Composer) composer;
                // changedFlags is forwarded with bit 0x1 forced on through b_2.C; every branch
                // uses the same expression.
                ProfileUi.ProfileScreen(this.owner, this.onConfirm, this.onCancel, composer2, b_2.C(this.changedFlags | 0x1));
                break;
            }
            case 1: {
                final Composer composer3 = (Composer) composer;
                AccountScreenKt.AccountScreen(this.owner, this.onConfirm, this.onCancel, composer3, b_2.C(this.changedFlags | 0x1));
                break;
            }
            default: {
                final Composer composer4 = (Composer) composer;
                VideoScreensKt.VideoPublishDialog(this.owner, this.onConfirm, this.onCancel, composer4, b_2.C(this.changedFlags | 0x1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
