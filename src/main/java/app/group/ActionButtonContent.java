/*
 * Renders a confirm button inside a composition. Each pass works out an enabled flag from the text
 * state and the submitting state. It then reuses a cached ConfirmActionCallback or builds a new
 * one, and hands both to t3_2.h with SettingKeys.confirmButtonContent. The callback gets every
 * state this class holds, so a click works on the same state objects this body reads.
 */
package app.group;

import app.profile2.ComposeHelpers;

import ne.j_2;

import s1.t3_2;

import androidx.compose.runtime.State;
import v1.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ActionButtonContent implements Function2 {
    public final CoroutineScope scope;
    public final MainApi mainApi;
    public final int groupId;
    public final GroupSpacePost groupSpacePost;
    public final MutableState textState;
    public final MutableState submitting;
    public final MutableState screenState1;
    public final MutableState screenState2;
    public final MutableIntState countState;
    public final MutableState screenState3;
    public final MutableState screenState4;

    public ActionButtonContent(int groupId, CoroutineScope scope, MutableState textState, MutableState submitting, MutableState screenState1, MutableState screenState2, MutableState screenState3, MutableState screenState4, MutableIntState countState, GroupSpacePost groupSpacePost, MainApi mainApi) {
        this.scope = scope;
        this.mainApi = mainApi;
        this.groupId = groupId;
        this.groupSpacePost = groupSpacePost;
        this.textState = textState;
        this.submitting = submitting;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
        this.countState = countState;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the composer reports that nothing needs to be recomposed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            State text = this.textState;
            // enabled is false when j_2.C returns true for the current text, or when
            // ComposeHelpers.getSecondFlag reports true for submitting. The cast assumes the text
            // state holds a String.
            boolean enabled = !j_2.C((String) text.getValue()) && !ComposeHelpers.getSecondFlag(this.submitting);
            composer.W(-1224400529);
            // Bitwise | rather than || makes every composer check run on each pass, even after an
            // earlier one has already returned true.
            boolean changedInstance = composer.i(this.scope) | composer.i(this.mainApi) | composer.e(this.groupId);
            GroupSpacePost groupSpacePost = this.groupSpacePost;
            boolean changedInstance2 = changedInstance | composer.i(groupSpacePost);
            // The key is scope, mainApi, groupId, groupSpacePost and the text state.
            boolean changed = composer.g(text) | changedInstance2;
            Object rememberedValue = composer.L();
            // Recreate the click handler only when one of its inputs changed.
            if (changed || rememberedValue == k_2.a) {
                // submitting, the four screen states and countState are not in the key. They are
                // captured as state objects, so a cached callback still works with their current
                // contents.
                ConfirmActionCallback callback = new ConfirmActionCallback(this.groupId, this.scope, this.submitting, this.textState, this.screenState1, this.screenState2, this.screenState3, this.screenState4, this.countState, groupSpacePost, this.mainApi);
                composer.g0(callback);
                rememberedValue = callback;
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.p(false);
            t3_2.h(onClick, null, enabled, null, null, null, SettingKeys.confirmButtonContent, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
