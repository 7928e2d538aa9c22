package app.feed;

import app.runtime.g_2;
import fe.e_2;
import h2.r_2;
import qd.a0_2;
import v1.b_2;
import v1.n_2;
import app.profile2.ChatScreensKt;
import app.util.AvatarImage;

/**
 * What label and body hold depends on variant. Variant 0 expects a String and an e_2. Other
 * variants expect an r_2 and a g_2. Other types throw ClassCastException.
 */
public final class ComposableWrapper implements e_2 {
    public final e_2 body;
    public final int first;
    public final int flags;
    public final Object label;
    public final int variant;

    public ComposableWrapper(Object obj, e_2 function, int i, int i2, int i3) {
        this.variant = i3;
        this.label = obj;
        this.body = function;
        this.first = i;
        this.flags = i2;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.label;
                e_2 content = this.body;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of first is always set before b_2.C, so 2 becomes 3. The value in flags is
                // passed through unchanged.
                ChatScreensKt.LabeledSection(str, content, composer, b_2.C(this.first | 1), this.flags);
                break;
            default:
                r_2 modifierChain = (r_2) this.label;
                g_2 composableLambda = (g_2) this.body;
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).intValue();
                AvatarImage.Frame(modifierChain, composableLambda, composer2, b_2.C(this.first | 1), this.flags);
                break;
        }
        return a0_2.a;
    }
}
