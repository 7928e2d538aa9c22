/*
 * Selection callback that resets two MutableStates to null, sets an int counter with
 * ChatScreensKt.updateCounter, and finally stores the selection in a third state. Kind 0 passes 2
 * to updateCounter and stores the incoming Integer itself. Any other kind passes 0 and stores a
 * Conversation built from the id. The same target state therefore holds an Integer or a
 * Conversation depending on kind.
 */
package app.feed;

import lorvenix.core.Conversation;
import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class SelectionHandler2 implements Function1 {
    public final MutableIntState $callState;
    public final MutableState $isInContactsMode$delegate;
    public final MutableState $isInMainList$delegate;
    public final MutableState $isTopReached$delegate$2;
    /**
     * 0 picks the Integer path; every other value, not only 1, picks the Conversation path.
     */
    public final int kind;

    public SelectionHandler2(MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, MutableState mutableState3, int i) {
        this.kind = i;
        this.$isInMainList$delegate = mutableState;
        this.$isInContactsMode$delegate = mutableState2;
        this.$callState = mutableIntState;
        this.$isTopReached$delegate$2 = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:

                Integer integer = (Integer) obj;
                integer.intValue();
                this.$isInMainList$delegate.setValue(null);
                this.$isInContactsMode$delegate.setValue(null);
                ChatScreensKt.updateCounter(this.$callState, 2);
                this.$isTopReached$delegate$2.setValue(integer);
                break;

            default:

                // Unboxing here means a null argument throws NullPointerException before any state
                // changes. A value of 42, for example, becomes a Conversation whose first
                // constructor argument is 42.
                int gid = (Integer) obj;
                this.$isInMainList$delegate.setValue(null);
                this.$isInContactsMode$delegate.setValue(null);
                ChatScreensKt.updateCounter(this.$callState, 0);

                /* Minimal group conversation holding only the id and title */
                Conversation groupConv = new Conversation(gid, "群聊", null, null, null, null, null, null, 0, null, null, null, null, null, null, null, null, null);
                this.$isTopReached$delegate$2.setValue(groupConv);
                break;
        }
        return Unit.INSTANCE;
    }
}
