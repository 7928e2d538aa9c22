/*
 * Adapts a stored label, a content lambda and two ints into a two-argument composable callback.
 * Variant 0 forwards to ChatScreensKt.LabeledSection, and every other variant forwards to
 * AvatarImage.Frame.
 */
package app.feed;

import app.runtime.g_2;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;
import app.profile2.ChatScreensKt;
import app.util.AvatarImage;

/**
 * What label and body hold depends on variant. Variant 0 expects a String and an Function2. Other
 * variants expect an Modifier and a g_2. Other types throw ClassCastException.
 */
public final class ComposableWrapper implements Function2 {
    public final Function2 body;
    /**
     * Always ORed with 1 before being passed through b_2.C, while flags is passed unchanged as the
     * last argument.
     */
    public final int first;
    public final int flags;
    public final Object label;
    public final int variant;

    public ComposableWrapper(Object obj, Function2 function, int i, int i2, int i3) {
        this.variant = i3;
        this.label = obj;
        this.body = function;
        this.first = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Delegates to i, so both entry points share one switch.
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.label;
                Function2 content = this.body;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is unboxed but its value is not used. The stored first
                // value becomes first | 1 before b_2.C, so first 6 gives 7, and first 7 stays 7.
                ChatScreensKt.LabeledSection(str, content, composer, b_2.C(this.first | 1), this.flags);
                break;
            default:
                Modifier modifierChain = (Modifier) this.label;
                g_2 composableLambda = (g_2) this.body;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Shapes the arguments the same way as variant 0. A label that is not a Modifier,
                // or a body that is not a g_2, throws ClassCastException here.
                AvatarImage.Frame(modifierChain, composableLambda, composer2, b_2.C(this.first | 1), this.flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
