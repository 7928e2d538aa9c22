package app.group;

import app.chat.ChatRefreshLambda;
import app.chat.ProgressLabel;
import lorvenix.core.GroupInviteLink;
import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import app.runtime.m_2;
import fe.a_2;
import fe.e_2;
import ne.j_2;
import qd.a0_2;
import qe.z_2;
import s1.t3_2;
import v1.i2_2;
import v1.k_2;
import v1.n_2;
import v1.t0_2;

/**
 * Button with two shapes. Kind 0, from the first constructor, keeps a t0_2 doneState in extra, and
 * kind 1 keeps a GroupInviteLink there. The cast of extra in i() relies on that pairing.
 */
public final class PollOptionComposable implements e_2 {
    public final int kind;
    public final z_2 scope;
    public final MainApi api;
    public final int groupId;
    public final Object extra;
    public final t0_2 targetState;
    public final t0_2 inputState;
    public final t0_2 busyState;
    public final t0_2 itemsState;
    public final t0_2 errorState;

    public PollOptionComposable(z_2 scope, t0_2 targetState, t0_2 inputState, MainApi api, int groupId, t0_2 busyState, t0_2 itemsState, t0_2 errorState, t0_2 doneState) {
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

    public PollOptionComposable(int groupId, z_2 scope, t0_2 targetState, t0_2 inputState, t0_2 busyState, t0_2 itemsState, t0_2 errorState, GroupInviteLink link, MainApi api) {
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

    @Override // fe.e_2
    public final Object i(Object composerArg, Object changed) {
        int kind = this.kind;
        Object extra = this.extra;
        int groupId = this.groupId;
        MainApi api = this.api;
        t0_2 errorState = this.errorState;
        t0_2 itemsState = this.itemsState;
        t0_2 busyState = this.busyState;
        t0_2 inputState = this.inputState;
        t0_2 targetState = this.targetState;
        z_2 scope = this.scope;
        n_2 composer = (n_2) composerArg;
        switch (kind) {
            case 0:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    i2_2 input = inputState;
                    boolean blank = j_2.C((String) input.getValue());
                    // The kind 0 button is enabled only when the input is not blank by j_2.C and
                    // busyState does not read visible.
                    boolean enabled = !blank && !ComposeHelpers.readVisible(busyState);
                    composer.W(-1224400529);
                    // The checks are joined with | rather than ||, so every composer call runs
                    // each time. The action is rebuilt when scope, api, groupId, targetState or
                    // input changed, or when the stored value is k_2.a. itemsState, errorState,
                    // busyState and doneState are not keys, so a change to them alone reuses the
                    // old action.
                    boolean keysChanged = composer.i(scope) | composer.i(api) | composer.e(groupId) | composer.g(targetState);
                    boolean anyChanged = composer.g(input) | keysChanged;
                    t0_2 doneState = (t0_2) extra;
                    Object rememberedValue = composer.L();
                    if (anyChanged || rememberedValue == k_2.a) {
                        // This argument order builds PollDialogAction with kind 0, the path that
                        // marks busyState and starts GroupActionCoroutine.
                        rememberedValue = new PollDialogAction(scope, busyState, api, groupId, targetState, inputState, itemsState, errorState, doneState);
                        composer.g0(rememberedValue);
                    }
                    composer.p(false);
                    t3_2.h((a_2) rememberedValue, null, enabled, null, null, null, m_2.d(-1380068491, new ProgressLabel(busyState, 15), composer), composer, 805306368, 506);
                } else {
                    composer.R();
                }
                return a0_2.a;
            default:
                if ((((Number) changed).intValue() & 3) != 2 || !composer.B()) {
                    GroupInviteLink link = (GroupInviteLink) extra;
                    // The kind 1 button is enabled while targetState does not read visible. Its
                    // action is rebuilt only for scope, api, groupId or link.
                    boolean enabled = !ComposeHelpers.readVisible(targetState);
                    composer.W(-1224400529);
                    boolean keysChanged = composer.i(scope) | composer.i(api) | composer.e(groupId) | composer.g(link);
                    Object rememberedValue = composer.L();
                    if (keysChanged || rememberedValue == k_2.a) {
                        rememberedValue = new ChatRefreshLambda(groupId, scope, targetState, inputState, busyState, itemsState, errorState, link, api);
                        composer.g0(rememberedValue);
                    }
                    composer.p(false);
                    t3_2.h((a_2) rememberedValue, null, enabled, null, null, null, SettingKeys.buttonContent, composer, 805306368, 506);
                } else {
                    composer.R();
                }
                return a0_2.a;
        }
    }
}
