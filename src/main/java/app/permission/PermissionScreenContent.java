/*
 * Builds the content for two action elements, each drawn by t3_2.h with an onClick action and an
 * enabled flag. Kind 0 and every other kind follow the same steps. Each skips drawing when the low
 * two bits of changed equal 2 and composer.B() is true. Otherwise it computes enabled as the
 * negation of the busy flag, gets or creates a LoadAction held by the composer, and draws. The two
 * kinds differ in the LoadAction kind (2 or 3), the helper that reads busy, and the content
 * passed.
 */
package app.permission;

import app.account.AccountScreenKt;

import app.feed.LoadAction;
import app.feed.SettingsComposables;

import app.profile2.StateFlags;

import app.runtime.m_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import s1.t3_2;

import v1.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import lorvenix.core.MainApi;

public final class PermissionScreenContent implements Function2 {

    public final int kind;

    public final CoroutineScope scope;
    public final MainApi chatApi;

    public final MutableState busy;

    public final MutableState otherState;

    public final MutableState extraState;
    public final MutableState state;

    public PermissionScreenContent(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MainApi mainApi) {
        this.kind = i;
        this.scope = coroutineScope;
        this.chatApi = mainApi;
        this.busy = mutableState;
        this.otherState = mutableState2;
        this.extraState = mutableState3;
        this.state = mutableState4;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        return i(composerArg, changed);
    }

    public final Object i(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        boolean enabled = !StateFlags.readFlag(busy);
                        composer.W(-1224400529);
                        // The non-short-circuit | runs both composer.i calls every time, so the
                        // second is not skipped when the first returns true.
                        boolean inputsChanged = composer.i(scope) | composer.i(chatApi);
                        Object remembered = composer.L();
                        // A new LoadAction is made only when an input changed or the stored value
                        // equals k_2.a; otherwise the one returned by composer.L() is reused, so a
                        // composition does not allocate a fresh action each time.
                        if (inputsChanged || remembered == k_2.a) {
                            // LoadAction kind 2 receives all four states and chatApi, including
                            // the same busy state that decides enabled.
                            LoadAction action = new LoadAction(2, scope, busy, otherState, extraState, state, chatApi);
                            composer.g0(action);
                            remembered = action;
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        t3_2.h(onClick, null, enabled, null, null, null, PermissionLambdas.revokeAllButton, composer, 805306368, 506);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        MutableState busyState = busy;
                        boolean enabled = !AccountScreenKt.readFlag(busyState);
                        composer.W(-1224400529);
                        boolean inputsChanged = composer.i(scope) | composer.i(chatApi);
                        Object remembered = composer.L();
                        if (inputsChanged || remembered == k_2.a) {
                            // Same as kind 0, except that the LoadAction kind is 3.
                            LoadAction action = new LoadAction(3, scope, busy, otherState, extraState, state, chatApi);
                            composer.g0(action);
                            remembered = action;
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        // Unlike kind 0, whose content is the shared
                        // PermissionLambdas.revokeAllButton, this content is built here by m_2.d
                        // from a SettingsComposables over busyState.
                        t3_2.h(onClick, null, enabled, null, null, null,
                                m_2.d(759287564, new SettingsComposables(busyState, 26), composer), composer, 805306368,
                                506);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
