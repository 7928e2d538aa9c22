package app.chat;

import app.feed.Presets;
import app.join.ChatActionKeys;

/** Composable content lambda that shows a button with a fixed label; the case index selects
 *  the button kind and label. */
public final class ComposableContentWrapper implements fe.e_2 {
    public final int caseIndex;
    public final fe.a_2 content;

    public ComposableContentWrapper(fe.a_2 content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Cases 0 and 2 use the same button call and differ only in their label. Case 1 uses a
        // different call and its own label. Indices above 2 behave like case 2.
        switch (caseIndex) {
            case 0: {
                v1.n_2 composer = (v1.n_2) obj;
                // Skips when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    d2.g_2 label = KeyRegistry.buttonLabel;
                    s1.t3_2.h(content, null, false, null, null, null, label, composer, 805306368, 510);
                }

                return qd.a0_2.a;
            }
            case 1: {
                v1.n_2 composer = (v1.n_2) obj;
                // Same skip rule as case 0: bits 0 and 1 equal to 2, and the composer allows
                // skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    d2.g_2 label = Presets.textButtonLabel;
                    s1.t3_2.f(content, null, false, null, label, composer, 196608, 30);
                }

                return qd.a0_2.a;
            }
            default: {
                v1.n_2 composer = (v1.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    d2.g_2 label = ChatActionKeys.CONFIRM_KEY;
                    s1.t3_2.h(content, null, false, null, null, null, label, composer, 805306368, 510);
                }

                return qd.a0_2.a;
            }
        }
    }
}
