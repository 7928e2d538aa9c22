/*
 * One Function0 whose behaviour is picked by $r8$classId, fixed at construction, acting on two
 * Compose state holders. Most ids read sourceState through a helper or a direct cast and, only
 * when that read is false or null, write false or null into targetState, so invoking the action
 * after the source turns off also turns the target off. The other ids write both holders
 * unconditionally: the source off or to null, the target on, off or to an empty string. Each call
 * returns Unit and does nothing beyond these writes.
 */
package app.chat;

import app.profile2.ArticleComposables;
import app.profile2.ComposeHelpers;
import app.profile2.DynamicDetailScreen;

/** 按 $r8$classId 更新两个状态值的操作，多数分支仅在条件不满足时重置目标状态。 */
public final class StateResetAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int $r8$classId;
    public final androidx.compose.runtime.MutableState sourceState;
    public final androidx.compose.runtime.MutableState targetState;

    public StateResetAction(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int i) {
        this.$r8$classId = i;
        this.sourceState = mutableState;
        this.targetState = mutableState2;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Casts to Integer only to test for null; any non-null number, including 0, leaves
                // targetState unchanged.
                if (((Integer) this.sourceState.getValue()) == null) {
                    this.targetState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Cases 1 to 3 and 8, 9, 11 rely on the named helper's result: false resets the
                // target, true writes nothing.
                if (!CallScreenUtils.isLoading(this.sourceState)) {
                    this.targetState.setValue(Boolean.valueOf(false));
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if (!CallScreenUtils.isVisible2(this.sourceState)) {
                    CallScreenUtils.setEnabled(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if (!CallScreenUtils.readBoolean(this.sourceState)) {
                    CallScreenUtils.setLoading(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                // Cases 4, 5, 6 and the default branch do the same two writes, source to false
                // first and then target to true, whatever the current values are.
                this.sourceState.setValue(Boolean.valueOf(false));
                this.targetState.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            case 5:
                this.sourceState.setValue(Boolean.valueOf(false));
                this.targetState.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            case 6:
                this.sourceState.setValue(Boolean.valueOf(false));
                this.targetState.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
            case 7:
                // Runs unconditionally: source becomes null and the target is switched off through
                // CallScreenUtils.setEnabled.
                this.sourceState.setValue(null);
                CallScreenUtils.setEnabled(this.targetState, false);
                return kotlin.Unit.INSTANCE;
            case 8:
                if (!ArticleComposables.readEnabledState(this.sourceState)) {
                    ArticleComposables.setFlagState(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                if (!DynamicDetailScreen.isFlagSet(this.sourceState)) {
                    DynamicDetailScreen.setToggleState(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                // Unboxes directly, so a null source value throws NullPointerException here
                // instead of counting as false.
                if (!((Boolean) this.sourceState.getValue()).booleanValue()) {
                    this.targetState.setValue(Boolean.valueOf(false));
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                if (!DynamicDetailScreen.isToggled(this.sourceState)) {
                    DynamicDetailScreen.setVisibleState(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 12:
                // Cases 12 to 21 and 26 all test ComposeHelpers.readVisible on the source and
                // differ only in how the target is reset: a ComposeHelpers setter, a plain false,
                // or null.
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.writeEnabled(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 13:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.setEleventhFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.writeFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.setEighthFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 16:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.setThirdFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 17:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    this.targetState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 18:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.setFifthFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 19:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    ComposeHelpers.setSixthFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 20:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    this.targetState.setValue(Boolean.valueOf(false));
                }
                return kotlin.Unit.INSTANCE;
            case 21:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    this.targetState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 22:
                // Cases 22 to 24 test ComposeHelpers.getSecondFlag instead; 22 resets through
                // setFirstFlag, while 23 and 24 write null.
                if (!ComposeHelpers.getSecondFlag(this.sourceState)) {
                    ComposeHelpers.setFirstFlag(this.targetState, false);
                }
                return kotlin.Unit.INSTANCE;
            case 23:
                if (!ComposeHelpers.getSecondFlag(this.sourceState)) {
                    this.targetState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 24:
                if (!ComposeHelpers.getSecondFlag(this.sourceState)) {
                    this.targetState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 25:
                // Cases 25 and 27 clear the source to null and set the target to an empty string
                // rather than null, so the target still holds a String.
                this.sourceState.setValue(null);
                this.targetState.setValue("");
                return kotlin.Unit.INSTANCE;
            case 26:
                if (!ComposeHelpers.readVisible(this.sourceState)) {
                    this.targetState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 27:
                this.sourceState.setValue(null);
                this.targetState.setValue("");
                return kotlin.Unit.INSTANCE;
            case 28:
                // Both writes go through ComposeHelpers setters, and the target is set to true,
                // not reset.
                ComposeHelpers.setTenthFlag(this.sourceState, false);
                ComposeHelpers.setEleventhFlag(this.targetState, true);
                return kotlin.Unit.INSTANCE;
            default:
                // Any id not matched above, e.g. 29 or -1, gets the source-false, target-true pair
                // of writes.
                this.sourceState.setValue(Boolean.valueOf(false));
                this.targetState.setValue(Boolean.valueOf(true));
                return kotlin.Unit.INSTANCE;
        }
    }
}
