/*
 * Builds a no-argument callback that, when invoked, writes a fixed index into a MutableIntState.
 * TabsComposable creates one with variant 1 for each tab position.
 */
package app.feed;

import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;

public final class IndexSelector implements Function0 {
    /**
     * Written on every invoke and never changed after construction, so repeated clicks write the
     * same value again.
     */
    public final int index;
    public final MutableIntState state;
    public final int variant;

    public IndexSelector(int i, MutableIntState mutableIntState, int i2) {
        this.variant = i2;
        this.index = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableIntState mutableIntState = this.state;
        // Variant 0 goes through ChatScreensKt.updateCounter. Every other variant writes the index
        // with state.setIntValue.
        switch (i) {
            case 0:
                ChatScreensKt.updateCounter(mutableIntState, this.index);
                return unit;
            default:
                mutableIntState.setIntValue(this.index);
                return unit;
        }
    }
}
