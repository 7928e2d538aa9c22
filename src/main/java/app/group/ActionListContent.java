package app.group;

import s1.t3_2;

import v1.k_2;
import v1.n_2;
import v1.t0_2;

import lorvenix.core.MainApi;

import fe.Function0;
import fe.Function2;

import qd.Unit;

import qe.CoroutineScope;

/**
 * Composable body whose click handler is a HeaderContent bound to groupId, onDone, scope and
 * mainApi.
 */
public final class ActionListContent implements Function2 {
    public final CoroutineScope scope;
    public final MainApi mainApi;
    public final int groupId;
    public final Function0 onDone;
    public final t0_2 screenState1;
    public final t0_2 screenState2;

    public ActionListContent(int groupId, Function0 onDone, CoroutineScope scope, t0_2 screenState1, t0_2 screenState2, MainApi mainApi) {
        this.scope = scope;
        this.mainApi = mainApi;
        this.groupId = groupId;
        this.onDone = onDone;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Skip when the composer reports that nothing needs to be recomposed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            composer.W(-1224400529);
            // screenState1 and screenState2 are left out of the check, so a reused handler keeps
            // the holders it was built with.
            boolean changed = composer.i(this.scope) | composer.i(this.mainApi) | composer.e(this.groupId) | composer.g(this.onDone);
            Object rememberedValue = composer.L();
            // Recreate the click handler only when one of its inputs changed.
            if (changed || rememberedValue == k_2.a) {
                HeaderContent headerContent = new HeaderContent(this.groupId, this.onDone, this.scope, this.screenState1, this.screenState2, this.mainApi);
                composer.g0(headerContent);
                rememberedValue = headerContent;
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.p(false);
            // The third argument is the constant false here, where the sibling contents pass a
            // computed enabled flag.
            t3_2.h(onClick, null, false, null, null, null, SettingKeys.actionButtonContent, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
