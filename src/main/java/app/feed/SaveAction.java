package app.feed;

import lorvenix.core.MainApi;
import app.profile2.EditScreenKt;
import fe.a_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;

/**
 * Variants 0 and 1 are identical except for the 0 or 1 passed into SaveTask. Both set busy to TRUE
 * before handing off.
 */
public final class SaveAction implements a_2 {
    public final int variant;
    public final z_2 scope;
    public final t0_2 busy;
    public final MainApi client;
    public final t0_2 firstField;
    public final t0_2 secondField;
    public final t0_2 thirdField;
    public final t0_2 fourthField;

    public SaveAction(int i, z_2 coroutineScope, t0_2 mutableState, t0_2 mutableState2, t0_2 mutableState3, t0_2 mutableState4, t0_2 mutableState5, MainApi mainApi) {
        this.variant = i;
        this.scope = coroutineScope;
        this.busy = mutableState;
        this.client = mainApi;
        this.firstField = mutableState2;
        this.secondField = mutableState3;
        this.thirdField = mutableState4;
        this.fourthField = mutableState5;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0: {
                Boolean bool = Boolean.TRUE;
                t0_2 mutableState = this.busy;
                mutableState.setValue(bool);
                SaveTask task = new SaveTask(this.firstField, this.secondField, this.client, 0, this.thirdField, this.fourthField, mutableState, null);
                b0_2.x(this.scope, null, null, task, 3);
                break;
            }
            case 1: {
                Boolean bool = Boolean.TRUE;
                t0_2 mutableState = this.busy;
                mutableState.setValue(bool);
                SaveTask task = new SaveTask(this.firstField, this.secondField, this.client, 1, this.thirdField, this.fourthField, mutableState, null);
                b0_2.x(this.scope, null, null, task, 3);
                break;
            }
            // The same scope is passed both to b0_2.x and into SubmitTask. This variant does not
            // set busy here.
            case 2: {
                z_2 coroutineScope = this.scope;
                b0_2.x(coroutineScope, null, null, new SubmitTask(coroutineScope, this.busy, this.client, this.firstField, this.secondField, this.thirdField, this.fourthField, null), 3);
                break;
            }
            // Covers variant 3 and any other number. It delegates entirely to EditScreenKt.submit,
            // so busy is not set in this method.
            default:
                EditScreenKt.submit(this.scope, this.busy, this.firstField, this.secondField, this.thirdField, this.fourthField, this.client);
                break;
        }
        return a0_2.a;
    }
}
