/*
 * Callback that writes one fixed value into a single MutableState, chosen by kind. Kinds 0, 1, 8
 * to 14, 24 to 26 and every unlisted value write Boolean.FALSE, and 15 to 23 write Boolean.TRUE.
 * Kinds 2, 4 to 7 and 27 write null, 28 writes an empty string, and 3 goes through
 * ComposeHelpers.setFirstFlag with false. invoke reads nothing from the state and always returns
 * Unit.INSTANCE.
 */
package app.group;

import app.profile2.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ResetFlagsAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * kind is not range-checked, so a negative value or one above 28 reaches the default branch
     * and writes Boolean.FALSE.
     */
    public ResetFlagsAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The caller must pair kind with a state whose readers accept the written type, because
        // kinds here put Boolean, null or a String into the same untyped MutableState.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                // Unlike every other kind, this write goes through ComposeHelpers.setFirstFlag
                // instead of calling setValue directly.
                ComposeHelpers.setFirstFlag(this.state, false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                // This is the only kind that writes a String, so afterwards the state holds an
                // empty string rather than null or a Boolean.
                this.state.setValue("");
                return Unit.INSTANCE;
            default:
                // Catches every kind not matched above, negative ones included.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
