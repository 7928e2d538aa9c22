/*
 * Updates four Compose states in one of three ways picked by tag. Tag 0 sets flagA to false,
 * copies textA into textB and sets target through CallScreenUtils.setFlag. Tag 1 and the default
 * instead clear flagA and textA, store a fixed word in textB, and clear target through a
 * ComposeHelpers setter.
 */
package app.chat;

import app.profile2.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction2 implements Function0 {
    public final int tag;
    public final androidx.compose.runtime.MutableState flagA;
    public final androidx.compose.runtime.MutableState textA;
    public final androidx.compose.runtime.MutableState textB;
    public final androidx.compose.runtime.MutableState target;

    public ResetStateAction2(androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState textA, androidx.compose.runtime.MutableState textB, androidx.compose.runtime.MutableState target, int tag) {
        this.tag = tag;
        this.flagA = flagA;
        this.textA = textA;
        this.textB = textB;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0:
                Boolean b = Boolean.FALSE;
                flagA.setValue(b);
                // textA must hold a String or null. Null is copied as "", so textB never receives
                // null in this branch.
                String value = (String) textA.getValue();
                String text = value == null ? "" : value;
                textB.setValue(text);
                CallScreenUtils.setFlag(target, true);
                break;
            case 1:
                // In these branches flagA receives an empty String rather than the Boolean that
                // tag 0 stores, so the value type of that state depends on which tag the caller
                // uses.
                flagA.setValue("");
                textA.setValue("");
                textB.setValue("chat");
                ComposeHelpers.setThirdFlag(target, false);
                break;
            default:
                flagA.setValue("");
                textA.setValue("");
                textB.setValue("single");
                ComposeHelpers.setSixthFlag(target, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
