/*
 * Supplies the composable body for one of two buttons, chosen by constructor: a confirm-style
 * button in mode 0 and a cancel-style button in mode 1. Each branch remembers a StateEmitter click
 * callback built from the Function1 and the MutableState. It rebuilds that callback only when
 * composer.g reports a changed input or the slot read by composer.L equals k_2.a. The branch then
 * calls t3_2.h with that callback, a flag taken from saving and the button content.
 */
package app.profile;

import app.feed.StateEmitter;
import app.group.ConfirmButtonContent;
import app.join.ChatActionKeys;
import app.runtime.g_2;
import app.runtime.m_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import s1.t3_2;
import androidx.compose.runtime.MutableState;
import v1.k_2;
import androidx.compose.runtime.Composer;

public final class SurfaceContentLambda implements Function2 {
    public final int mode;
    public final Function1 content;
    public final boolean saving;
    public final MutableState state;
    /**
     * Putting the Function1 first selects mode 1; the boolean-first constructor below selects mode
     * 0.
     */
    public SurfaceContentLambda(final Function1 errorText, final boolean loading, final MutableState errorMessage) {
        this.mode = 1;
        this.content = errorText;
        this.saving = loading;
        this.state = errorMessage;
    }

    public SurfaceContentLambda(final boolean loading, final Function1 errorText, final MutableState errorMessage) {
        this.mode = 0;
        this.saving = loading;
        this.content = errorText;
        this.state = errorMessage;
    }

    @Override
    public final Object invoke(final Object composer, final Object obj) {
        switch (this.mode) {
            case 0: {
                final Composer composer2 = (Composer) composer;
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((((Number) obj).intValue() & 0x3) == 0x2 && composer2.B()) {
                    composer2.R();
                } else {
                    final boolean saving = this.saving;
                    // The flag is the negation of saving, so saving true passes false and saving
                    // false passes true.
                    final boolean enabled = !saving;
                    // composer.W is called before and composer.p(false) after the remembered block
                    // in both branches, so the two calls stay paired around it.
                    composer2.W(-1633490746);
                    final Function1 errorText = this.content;
                    final boolean contentChanged = composer2.g(errorText);
                    final MutableState state = this.state;
                    // The two checks are joined with | rather than ||, so composer.g runs for both
                    // inputs on every pass instead of stopping at the first change.
                    final boolean inputsChanged = contentChanged | composer2.g(state);
                    Object remembered = composer2.L();
                    if (inputsChanged || remembered == k_2.a) {
                        // StateEmitter gets tag 1 here and tag 2 in the cancel branch, with the
                        // same two inputs.
                        remembered = new StateEmitter(errorText, state, 1);
                        composer2.g0(remembered);
                    }
                    final Function0 onClick = (Function0) remembered;
                    composer2.p(false);
                    // The content is ConfirmButtonContent(1, saving) wrapped through m_2.d, and
                    // the trailing integers are passed unchanged.
                    t3_2.h(onClick, null, enabled, null, null, null, m_2.d(720970513, new ConfirmButtonContent(1, saving), composer2), composer2, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer3 = (Composer) composer;
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((((Number) obj).intValue() & 0x3) == 0x2 && composer3.B()) {
                    composer3.R();
                } else {
                    composer3.W(-1633490746);
                    final Function1 errorText = this.content;
                    // Only the Function1 is checked here, so a different state instance alone does
                    // not trigger a rebuild of the callback.
                    final boolean contentChanged = composer3.g(errorText);
                    Object remembered = composer3.L();
                    if (contentChanged || remembered == k_2.a) {
                        remembered = new StateEmitter(errorText, this.state, 2);
                        composer3.g0(remembered);
                    }
                    final Function0 onClick = (Function0) remembered;
                    composer3.p(false);
                    final g_2 cancelContent = ChatActionKeys.CANCEL_KEY;
                    // Unlike mode 0, saving is passed as is in the third position rather than
                    // negated. The content is the shared ChatActionKeys.CANCEL_KEY instead of a
                    // new lambda.
                    t3_2.h(onClick, null, this.saving, null, null, null, cancelContent, composer3, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
