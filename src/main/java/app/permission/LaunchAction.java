/*
 * Starts an AuthDecisionJob from a no-argument callback. invoke marks inProgress true and launches
 * the job in scope, handing it every stored value, including inProgress itself. Kind 0 launches
 * the job with kind 0, and any other kind launches it with kind 1; the two branches differ in
 * nothing else.
 */
package app.permission;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import lorvenix.core.MainApi;
import lorvenix.core.NativeOAuthRequest;

public final class LaunchAction implements Function0 {

    public final int kind;

    public final CoroutineScope scope;

    public final MutableState inProgress;
    public final MainApi account;
    public final NativeOAuthRequest request;
    public final Function0 callback;
    public final Context context;
    public final MutableState flag;

    public LaunchAction(CoroutineScope coroutineScope, MutableState mutableState, MainApi mainApi, NativeOAuthRequest nativeOAuthRequest, Function0 function0, Context context, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.inProgress = mutableState;
        this.account = mainApi;
        this.request = nativeOAuthRequest;
        this.callback = function0;
        this.context = context;
        this.flag = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Set before launching so that the state already reads true before the coroutine
                // begins running.
                this.inProgress.setValue(Boolean.TRUE);
                AuthDecisionJob authDecisionJob = new AuthDecisionJob(this.account, this.request, this.callback, this.context, this.flag, this.inProgress, null, 0);
                // EmptyCoroutineContext adds nothing to the scope's context, and
                // CoroutineStart.DEFAULT schedules the job at once; launch returns without
                // waiting, so invoke returns Unit while the job may still be pending or running.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, authDecisionJob);
                break;
            default:
                this.inProgress.setValue(Boolean.TRUE);
                AuthDecisionJob authDecisionJob2 = new AuthDecisionJob(this.account, this.request, this.callback, this.context, this.flag, this.inProgress, null, 1);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, authDecisionJob2);
                break;
        }
        return Unit.INSTANCE;
    }
}
