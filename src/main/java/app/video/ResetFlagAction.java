/*
 * Sets the held MutableState to FALSE when invoked. Both mode branches do the same thing, so the
 * mode value does not change the result.
 */
package app.video;

import androidx.compose.runtime.MutableState;

public final class ResetFlagAction implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final MutableState state;

    public ResetFlagAction(MutableState state, int mode) {

        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                this.state.setValue(Boolean.FALSE);

                break;

            default:

                this.state.setValue(Boolean.FALSE);

                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
