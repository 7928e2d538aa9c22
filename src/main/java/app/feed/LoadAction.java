package app.feed;

import app.account.AccountScreenKt;
import lorvenix.core.MainApi;
import fe.a_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;

/**
 * The variant chooses which task starts. The named constructors fix variant 0 and 1, and the
 * general one takes it as a parameter.
 */
public final class LoadAction implements a_2 {
    public final t0_2 loading;
    public final z_2 scope;
    public final t0_2 error;
    public final MainApi client;
    public final t0_2 flagOne;
    public final t0_2 flagTwo;
    public final int variant;

    public LoadAction(int i, z_2 coroutineScope, t0_2 mutableState, t0_2 mutableState2, t0_2 mutableState3, t0_2 mutableState4, MainApi mainApi) {
        this.variant = i;
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.client = mainApi;
        this.error = mutableState2;
        this.flagOne = mutableState3;
        this.flagTwo = mutableState4;
    }

    @Override
    public final Object b() {
        a0_2 unit = a0_2.a;
        switch (this.variant) {
            // Sets both loading and error to TRUE before handing off. InitialLoadTask receives
            // error, not loading.
            case 0:
                Boolean bool = Boolean.TRUE;
                t0_2 mutableState = this.loading;
                mutableState.setValue(bool);
                t0_2 mutableState2 = this.error;
                mutableState2.setValue(bool);
                b0_2.x(this.scope, null, null, new InitialLoadTask(this.client, this.flagOne, this.flagTwo, mutableState2, null), 3);
                break;
            case 1:
                t0_2 mutableState3 = this.loading;
                // Starts a load only when loading is FALSE, so a repeat trigger while busy does
                // nothing. Error is cleared to null first.
                if (!((Boolean) mutableState3.getValue()).booleanValue()) {
                    mutableState3.setValue(Boolean.TRUE);
                    t0_2 mutableState4 = this.error;
                    mutableState4.setValue(null);
                    b0_2.x(this.scope, null, null, new LoadTask(this.client, this.flagOne, mutableState4, this.flagTwo, mutableState3, null, 2), 3);
                }
                return unit;
            // Variants 2 and 3 start without checking loading. They pass error before flagOne, the
            // reverse of variant 1.
            case 2:
                Boolean bool2 = Boolean.TRUE;
                t0_2 mutableState5 = this.loading;
                mutableState5.setValue(bool2);
                b0_2.x(this.scope, null, null, new LoadTask(this.client, this.error, this.flagOne, this.flagTwo, mutableState5, null, 1), 3);
                break;
            // Writes loading through AccountScreenKt.writeFlag instead of setValue. The final
            // LoadTask argument is 3, where the other paths pass 1 or 2.
            default:
                t0_2 mutableState6 = this.loading;
                AccountScreenKt.writeFlag(mutableState6, true);
                b0_2.x(this.scope, null, null, new LoadTask(this.client, this.error, this.flagOne, this.flagTwo, mutableState6, null, 3), 3);
                break;
        }
        return unit;
    }

    public LoadAction(z_2 scope, t0_2 loading, t0_2 error, MainApi client, t0_2 flagOne, t0_2 flagTwo) {
        this.variant = 0;
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.client = client;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    public LoadAction(t0_2 loading, z_2 scope, t0_2 error, MainApi client, t0_2 flagOne, t0_2 flagTwo) {
        this.variant = 1;
        this.loading = loading;
        this.scope = scope;
        this.error = error;
        this.client = client;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }
}
