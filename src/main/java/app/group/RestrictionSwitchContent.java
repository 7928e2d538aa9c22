/*
 * Renders a form submit button. Each pass takes the enabled flag from the submitting state alone,
 * reuses or rebuilds a GroupFormSubmitAction as the click handler, and gives both to t3_2.h with
 * SettingKeys.submitButtonContent. The cache key is scope, mainApi, groupId, groupSpacePost and
 * the eight form states. submitting, the eleven screen states and countState reach the handler but
 * are not compared. The handler is built from every field, in an order that differs from both the
 * field order and the constructor order.
 */
package app.group;

import app.profile2.ComposeHelpers;

import s1.t3_2;

import v1.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class RestrictionSwitchContent implements Function2 {
    public final CoroutineScope scope;
    public final MainApi mainApi;
    public final int groupId;
    public final GroupSpacePost groupSpacePost;
    /**
     * The key is given the eight form state objects themselves; no value is read from them here.
     */
    public final MutableState formState1;
    public final MutableState formState2;
    public final MutableState formState3;
    public final MutableState formState4;
    public final MutableState formState5;
    public final MutableState formState6;
    public final MutableState formState7;
    public final MutableState formState8;
    public final MutableState submitting;
    public final MutableState screenState1;
    public final MutableState screenState2;
    public final MutableState screenState3;
    public final MutableState screenState4;
    public final MutableState screenState5;
    public final MutableState screenState6;
    public final MutableIntState countState;
    public final MutableState screenState7;
    public final MutableState screenState8;
    public final MutableState screenState9;
    public final MutableState screenState10;
    public final MutableState screenState11;

    /**
     * The order is positional, and every state parameter is a MutableState or MutableIntState.
     * formState1 and formState2 come before mainApi, and countState sits between formState7 and
     * formState8. Swapping two of them still compiles.
     */
    public RestrictionSwitchContent(CoroutineScope scope, MutableState formState1, MutableState formState2, MainApi mainApi, int groupId, GroupSpacePost groupSpacePost, MutableState formState3, MutableState formState4, MutableState formState5, MutableState formState6, MutableState formState7, MutableIntState countState, MutableState formState8, MutableState submitting, MutableState screenState1, MutableState screenState2, MutableState screenState3, MutableState screenState4, MutableState screenState5, MutableState screenState6, MutableState screenState7, MutableState screenState8, MutableState screenState9, MutableState screenState10, MutableState screenState11) {
        this.scope = scope;
        this.mainApi = mainApi;
        this.groupId = groupId;
        this.groupSpacePost = groupSpacePost;
        this.formState1 = formState1;
        this.formState2 = formState2;
        this.formState3 = formState3;
        this.formState4 = formState4;
        this.formState5 = formState5;
        this.formState6 = formState6;
        this.formState7 = formState7;
        this.formState8 = formState8;
        this.submitting = submitting;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
        this.screenState5 = screenState5;
        this.screenState6 = screenState6;
        this.countState = countState;
        this.screenState7 = screenState7;
        this.screenState8 = screenState8;
        this.screenState9 = screenState9;
        this.screenState10 = screenState10;
        this.screenState11 = screenState11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the composer reports that nothing needs to be recomposed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            // Unlike ActionButtonContent, nothing here checks the form contents. The button is
            // enabled whenever getSecondFlag returns false for submitting.
            boolean enabled = !ComposeHelpers.getSecondFlag(this.submitting);
            composer.W(-1224400529);
            // Bitwise | keeps every composer check running on each pass, rather than stopping at
            // the first true result.
            boolean changedInstance = composer.i(this.scope) | composer.i(this.mainApi) | composer.e(this.groupId);
            GroupSpacePost groupSpacePost = this.groupSpacePost;
            boolean changed = changedInstance | composer.i(groupSpacePost) | composer.g(this.formState1) | composer.g(this.formState2) | composer.g(this.formState3) | composer.g(this.formState4) | composer.g(this.formState5) | composer.g(this.formState6) | composer.g(this.formState7) | composer.g(this.formState8);
            Object rememberedValue = composer.L();
            // Recreate the click handler only when one of its inputs changed.
            if (changed || rememberedValue == k_2.a) {
                // The argument order is: scope, submitting, mainApi, groupId, groupSpacePost,
                // screenState1 to 6, countState, screenState7 to 9, formState1 to 3,
                // screenState10, formState4 to 8, screenState11. Keep it in step with
                // GroupFormSubmitAction's constructor, since same-typed states can swap unnoticed.
                GroupFormSubmitAction submitAction = new GroupFormSubmitAction(this.scope, this.submitting, this.mainApi, this.groupId, groupSpacePost, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.screenState5, this.screenState6, this.countState, this.screenState7, this.screenState8, this.screenState9, this.formState1, this.formState2, this.formState3, this.screenState10, this.formState4, this.formState5, this.formState6, this.formState7, this.formState8, this.screenState11);
                composer.g0(submitAction);
                rememberedValue = submitAction;
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.p(false);
            // The same constants, 805306368 and 506, are passed as in ActionButtonContent. Only
            // the content key and the handler type differ.
            t3_2.h(onClick, null, enabled, null, null, null, SettingKeys.submitButtonContent, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
