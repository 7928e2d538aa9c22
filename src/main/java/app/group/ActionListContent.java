/*
 * Renders a button whose click handler is a HeaderContent built from the group id, onDone, scope,
 * two screen states and mainApi. The handler is kept across passes while the keyed inputs stay the
 * same. Unlike ActionButtonContent, this body computes no enabled flag and passes the literal
 * false in that position.
 */
package app.group;

import s1.t3_2;

import v1.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import lorvenix.core.MainApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ActionListContent implements Function2 {
    public final CoroutineScope scope;
    public final MainApi mainApi;
    public final int groupId;
    public final Function0 onDone;
    public final MutableState screenState1;
    public final MutableState screenState2;

    public ActionListContent(int groupId, Function0 onDone, CoroutineScope scope, MutableState screenState1, MutableState screenState2, MainApi mainApi) {
        this.scope = scope;
        this.mainApi = mainApi;
        this.groupId = groupId;
        this.onDone = onDone;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the composer reports that nothing needs to be recomposed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            composer.W(-1224400529);
            // onDone joins scope, mainApi and groupId in the key. screenState1 and screenState2 go
            // to the handler but are not compared.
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
            // SettingKeys.actionButtonContent supplies the content. The last constant is 510 here,
            // where the other buttons in this package pass 506.
            t3_2.h(onClick, null, false, null, null, null, SettingKeys.actionButtonContent, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
