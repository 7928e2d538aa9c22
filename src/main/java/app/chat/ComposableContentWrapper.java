/*
 * A composable lambda that shows a button around the captured content action, with a fixed label
 * chosen by caseIndex. Cases 0 and the default pass the label to s1.t3_2.h, and case 1 passes it
 * to s1.t3_2.f; each case first makes the same skip check on the changed flags.
 */
package app.chat;

import app.feed.Presets;
import app.join.ChatActionKeys;

/** Composable content lambda that shows a button with a fixed label; the case index selects
 *  the button kind and label. */
public final class ComposableContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    /**
     * The action passed as the first argument of the button call in every case.
     */
    public final kotlin.jvm.functions.Function0 content;

    public ComposableContentWrapper(kotlin.jvm.functions.Function0 content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Skips when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Case 0 takes its label from KeyRegistry.buttonLabel.
                    androidx.compose.runtime.internal.ComposableLambdaImpl label = KeyRegistry.buttonLabel;
                    // The two trailing integers are passed as fixed values; changing the arguments
                    // before them may mean changing these as well.
                    s1.t3_2.h(content, null, false, null, null, null, label, composer, 805306368, 510);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Same test as case 0: flags 2 give (2 & 3) == 2 and may skip, while flags 3 give
                // 3 and always render.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Case 1 uses Presets.textButtonLabel.
                    androidx.compose.runtime.internal.ComposableLambdaImpl label = Presets.textButtonLabel;
                    s1.t3_2.f(content, null, false, null, label, composer, 196608, 30);
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The default case uses ChatActionKeys.CONFIRM_KEY.
                    androidx.compose.runtime.internal.ComposableLambdaImpl label = ChatActionKeys.CONFIRM_KEY;
                    s1.t3_2.h(content, null, false, null, null, null, label, composer, 805306368, 510);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
