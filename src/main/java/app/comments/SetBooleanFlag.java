/*
 * Performs one fixed write to a MutableState when invoked. classId chooses the value and whether
 * the write goes straight to setValue or through a ComposeHelpers setter. Many ids have the same
 * effect, so only the id tells instances apart. Ids above 28 and negative ids fall to the default,
 * which writes false.
 */
package app.comments;

import app.profile2.ComposeHelpers;

public final class SetBooleanFlag implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final androidx.compose.runtime.MutableState state;

    /**
     * The id is stored unchecked, and the state must be non-null for every branch that calls
     * setValue directly.
     */
    public SetBooleanFlag(androidx.compose.runtime.MutableState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Direct boolean writes use true for ids 1, 2 and 8, and false for 0, 9 to 15, 23
                // and the default.
                this.state.setValue(false);
                break;
            case 1:
                this.state.setValue(true);
                break;
            case 2:
                this.state.setValue(true);
                break;
            case 3:
                // ComposeHelpers setters pair up by value: the tenth flag gets true for 3 and
                // false for 4, and the eighth flag gets true for 5 and false for 21 and 22.
                ComposeHelpers.setTenthFlag(this.state, true);
                break;
            case 4:
                ComposeHelpers.setTenthFlag(this.state, false);
                break;
            case 5:
                ComposeHelpers.setEighthFlag(this.state, true);
                break;
            case 6:
                // setFirstFlag is used only by this id, and writeEnabled takes true only for id 7,
                // with its false write at id 16.
                ComposeHelpers.setFirstFlag(this.state, true);
                break;
            case 7:
                ComposeHelpers.writeEnabled(this.state, true);
                break;
            case 8:
                this.state.setValue(true);
                break;
            case 9:
                this.state.setValue(false);
                break;
            case 10:
                this.state.setValue(false);
                break;
            case 11:
                this.state.setValue(false);
                break;
            case 12:
                this.state.setValue(false);
                break;
            case 13:
                this.state.setValue(false);
                break;
            case 14:
                this.state.setValue(false);
                break;
            case 15:
                this.state.setValue(false);
                break;
            case 16:
                ComposeHelpers.writeEnabled(this.state, false);
                break;
            case 17:
                ComposeHelpers.setEleventhFlag(this.state, false);
                break;
            case 18:
                ComposeHelpers.setEleventhFlag(this.state, false);
                break;
            case 19:
                ComposeHelpers.writeFlag(this.state, false);
                break;
            case 20:
                ComposeHelpers.writeFlag(this.state, false);
                break;
            case 21:
                ComposeHelpers.setEighthFlag(this.state, false);
                break;
            case 22:
                ComposeHelpers.setEighthFlag(this.state, false);
                break;
            case 23:
                this.state.setValue(false);
                break;
            case 24:
                ComposeHelpers.setThirdFlag(this.state, false);
                break;
            case 25:
                // Ids 25 and 26 write null rather than a boolean; because the state is a raw
                // MutableState, nothing at compile time ties this value to the other branches.
                this.state.setValue(null);
                break;
            case 26:
                this.state.setValue(null);
                break;
            case 27:
                ComposeHelpers.setFifthFlag(this.state, false);
                break;
            case 28:
                ComposeHelpers.setSixthFlag(this.state, false);
                break;
            default:
                this.state.setValue(false);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
