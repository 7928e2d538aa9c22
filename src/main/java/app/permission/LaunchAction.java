package app.permission;

import android.content.Context;

import fe.a_2;

import qd.a0_2;

import qe.b0_2;
import qe.z_2;

import v1.t0_2;

import lorvenix.core.MainApi;
import lorvenix.core.NativeOAuthRequest;

public final class LaunchAction implements a_2 {

    public final int kind;

    public final z_2 scope;

    public final t0_2 inProgress;
    public final MainApi account;
    public final NativeOAuthRequest request;
    public final a_2 callback;
    public final Context context;
    public final t0_2 flag;

    public LaunchAction(z_2 coroutineScope, t0_2 mutableState, MainApi mainApi, NativeOAuthRequest nativeOAuthRequest, a_2 function0, Context context, t0_2 mutableState2, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.inProgress = mutableState;
        this.account = mainApi;
        this.request = nativeOAuthRequest;
        this.callback = function0;
        this.context = context;
        this.flag = mutableState2;
    }

    /**
     * Both kinds mark inProgress true before handing the job off, so the busy state shows at once.
     * Any kind other than 0 reaches AuthDecisionJob as 1.
     */
    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.inProgress.setValue(Boolean.TRUE);
                AuthDecisionJob authDecisionJob = new AuthDecisionJob(this.account, this.request, this.callback, this.context, this.flag, this.inProgress, null, 0);
                // inProgress is never reset here. The job receives the same state object.
                b0_2.x(this.scope, null, null, authDecisionJob, 3);
                break;
            default:
                this.inProgress.setValue(Boolean.TRUE);
                AuthDecisionJob authDecisionJob2 = new AuthDecisionJob(this.account, this.request, this.callback, this.context, this.flag, this.inProgress, null, 1);
                b0_2.x(this.scope, null, null, authDecisionJob2, 3);
                break;
        }
        return a0_2.a;
    }
}
