/*
 * Copies the id of a Moment into a Compose MutableState each time this no-argument callback is
 * invoked, then returns Unit.
 */
package app.comments;

import lorvenix.core.Moment;

public final class IntStateSetter implements kotlin.jvm.functions.Function0 {
    public final Moment source;
    public final androidx.compose.runtime.MutableState state;
    public final int mode;

    public IntStateSetter(Moment source, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // All three branches run the same store, so the value of mode does not change what invoke
        // writes.
        switch (this.mode) {
            case 0: {
                this.state.setValue(this.source.getId());
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(this.source.getId());
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.state.setValue(this.source.getId());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
