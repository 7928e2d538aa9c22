/*
 * Turns a save or submit request into a no-argument callback built from a scope, a busy state, a
 * MainApi and four field states. Variants 0 and 1 set busy to TRUE and start a SaveTask whose
 * fourth argument is the variant number. Variant 2 starts a SubmitTask that also receives the
 * scope. Any other variant passes everything to EditScreenKt.submit.
 */
package app.feed;

import lorvenix.core.MainApi;
import app.profile2.EditScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class SaveAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState busy;
    public final MainApi client;
    public final MutableState firstField;
    public final MutableState secondField;
    public final MutableState thirdField;
    public final MutableState fourthField;

    /**
     * Parameter order differs from field order: the MainApi comes last, while the four field
     * states follow busy in order.
     */
    public SaveAction(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MainApi mainApi) {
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
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.busy;
                mutableState.setValue(bool);
                // SaveTask takes firstField and secondField before the client, and thirdField and
                // fourthField after the int. Every field is a MutableState, so swapping two of
                // them would still compile but would mix up the fields.
                SaveTask task = new SaveTask(this.firstField, this.secondField, this.client, 0, this.thirdField, this.fourthField, mutableState, null);
                b0_2.x(this.scope, null, null, task, 3);
                break;
            }
            case 1: {
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.busy;
                mutableState.setValue(bool);
                // Identical to variant 0 except for the int passed to SaveTask, 1 instead of 0.
                SaveTask task = new SaveTask(this.firstField, this.secondField, this.client, 1, this.thirdField, this.fourthField, mutableState, null);
                b0_2.x(this.scope, null, null, task, 3);
                break;
            }
            case 2: {
                CoroutineScope coroutineScope = this.scope;
                // Busy is not written here. SubmitTask receives busy and is given the same scope
                // it is launched with.
                b0_2.x(coroutineScope, null, null, new SubmitTask(coroutineScope, this.busy, this.client, this.firstField, this.secondField, this.thirdField, this.fourthField, null), 3);
                break;
            }
            default:
                // The default branch changes no state itself and passes every stored value to
                // EditScreenKt.submit.
                EditScreenKt.submit(this.scope, this.busy, this.firstField, this.secondField, this.thirdField, this.fourthField, this.client);
                break;
        }
        return Unit.INSTANCE;
    }
}
