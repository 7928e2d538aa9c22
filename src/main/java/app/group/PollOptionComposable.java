/*
 * Composable button content with two kinds. Each kind computes an enabled flag, remembers a
 * Function0 click action keyed on some of the captured values, and passes the action and the flag
 * to t3_2.h. Kind 0 remembers a PollDialogAction and uses a ProgressLabel bound to busyState as
 * content. Kind 1 remembers a ChatRefreshLambda that also gets the invite link, and uses
 * SettingKeys.buttonContent. When the skip test on changed holds, composer.R() is called and
 * nothing is built.
 */
package app.group;

import app.chat.ChatRefreshLambda;
import app.chat.ProgressLabel;
import lorvenix.core.GroupInviteLink;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import app.runtime.m_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ne.j_2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import s1.t3_2;
import androidx.compose.runtime.State;
import v1.k_2;
import androidx.compose.runtime.Composer;

/**
 * Button with two shapes. Kind 0, from the first constructor, keeps a MutableState doneState in extra, and
 * kind 1 keeps a GroupInviteLink there. The cast of extra in i() relies on that pairing.
 */
public final class PollOptionComposable implements Function2 {
    public final int kind;
    public final CoroutineScope scope;
    public final MainApi api;
    public final int groupId;
    public final Object extra;
    public final MutableState targetState;
    public final MutableState inputState;
    public final MutableState busyState;
    public final MutableState itemsState;
    public final MutableState errorState;

    /**
     * Here api and groupId come fourth and fifth, while the other constructor takes groupId first,
     * which keeps the two overloads distinct.
     */
    public PollOptionComposable(CoroutineScope scope, MutableState targetState, MutableState inputState, MainApi api, int groupId, MutableState busyState, MutableState itemsState, MutableState errorState, MutableState doneState) {
        this.kind = 0;
        this.scope = scope;
        this.api = api;
        this.groupId = groupId;
        this.targetState = targetState;
        this.inputState = inputState;
        this.busyState = busyState;
        this.itemsState = itemsState;
        this.errorState = errorState;
        this.extra = doneState;
    }

    public PollOptionComposable(int groupId, CoroutineScope scope, MutableState targetState, MutableState inputState, MutableState busyState, MutableState itemsState, MutableState errorState, GroupInviteLink link, MainApi api) {
        this.kind = 1;
        this.scope = scope;
        this.api = api;
        this.groupId = groupId;
        this.extra = link;
        this.targetState = targetState;
        this.inputState = inputState;
        this.busyState = busyState;
        this.itemsState = itemsState;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        return i(composerArg, changed);
    }

    public final Object i(Object composerArg, Object changed) {
        int kind = this.kind;
        Object extra = this.extra;
        int groupId = this.groupId;
        MainApi api = this.api;
        MutableState errorState = this.errorState;
        MutableState itemsState = this.itemsState;
        MutableState busyState = this.busyState;
        MutableState inputState = this.inputState;
        MutableState targetState = this.targetState;
        CoroutineScope scope = this.scope;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // The content is built unless the low two bits of changed equal 2 and composer.B()
                // is true.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    State input = inputState;
                    boolean blank = j_2.C((String) input.getValue());
                    // The button is enabled only when j_2.C on the input text is false and
                    // busyState does not read as visible.
                    boolean enabled = !blank && !ComposeHelpers.readVisible(busyState);
                    composer.W(-1224400529);
                    // The non-short-circuit | makes every key check run on each pass instead of
                    // stopping at the first true one; the check on input is joined in the next
                    // line.
                    boolean keysChanged = composer.i(scope) | composer.i(api) | composer.e(groupId) | composer.g(targetState);
                    boolean anyChanged = composer.g(input) | keysChanged;
                    MutableState doneState = (MutableState) extra;
                    Object rememberedValue = composer.L();
                    // A new action replaces the stored one when any key check is true or when L()
                    // returns k_2.a; otherwise the action from an earlier pass is reused.
                    // busyState, itemsState, errorState and doneState are not among the checks, so
                    // a change to them alone never rebuilds it.
                    if (anyChanged || rememberedValue == k_2.a) {
                        // The api-third constructor stores kind 0, so a click raises busyState and
                        // starts GroupActionCoroutine rather than GroupDataLoader.
                        rememberedValue = new PollDialogAction(scope, busyState, api, groupId, targetState, inputState, itemsState, errorState, doneState);
                        composer.g0(rememberedValue);
                    }
                    // This p(false) call follows W(-1224400529) on every path, whether or not a
                    // new action was built; the same number is used in both kinds.
                    composer.p(false);
                    t3_2.h((Function0) rememberedValue, null, enabled, null, null, null, m_2.d(-1380068491, new ProgressLabel(busyState, 15), composer), composer, 805306368, 506);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    GroupInviteLink link = (GroupInviteLink) extra;
                    // Kind 1 is enabled only while targetState does not read as visible, and it
                    // has no check on the input text.
                    boolean enabled = !ComposeHelpers.readVisible(targetState);
                    composer.W(-1224400529);
                    // link is one of the keys, so a composable created with another
                    // GroupInviteLink rebuilds the ChatRefreshLambda. inputState, busyState,
                    // itemsState and errorState are passed in but are not keys.
                    boolean keysChanged = composer.i(scope) | composer.i(api) | composer.e(groupId) | composer.g(link);
                    Object rememberedValue = composer.L();
                    if (keysChanged || rememberedValue == k_2.a) {
                        rememberedValue = new ChatRefreshLambda(groupId, scope, targetState, inputState, busyState, itemsState, errorState, link, api);
                        composer.g0(rememberedValue);
                    }
                    composer.p(false);
                    t3_2.h((Function0) rememberedValue, null, enabled, null, null, null, SettingKeys.buttonContent, composer, 805306368, 506);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
        }
    }
}
