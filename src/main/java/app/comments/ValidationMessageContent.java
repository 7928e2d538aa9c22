/*
 * Draws a single button through s1.t3_2.h inside a composable lambda whose two arguments are the
 * Composer and an int. The Function0 passed in as content becomes the button's action. The button
 * is enabled only when the boolean read from the shared state is false. mode picks both the way
 * that boolean is read and the fixed lambda used as the button's inner content. Modes 0, 1 and 3
 * read the state through helper functions, while mode 2 and every other mode read it directly.
 */
package app.comments;

import app.profile2.ArticleComposables;
import app.profile2.FeedScreens;
import app.profile2.VideoScreensKt;

import app.video.VideoEditorComposables;

public final class ValidationMessageContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState state;
    public final kotlin.jvm.functions.Function0 content;
    public final int mode;

    // Each mode draws the same button with its own enabled check and label.
    public ValidationMessageContent(
            kotlin.jvm.functions.Function0 content,
            androidx.compose.runtime.MutableState state,
            int mode
    ) {
        this.mode = mode;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // invoke only delegates to i, so both entry points behave the same.
        return i(o1, o2);
    }

    public final Object i(Object o1, Object o2) {
        int value;
        switch (this.mode) {
            case 0: {
                // o1 must be a Composer and o2 a Number, or the casts throw ClassCastException.
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                // The button is skipped only when the low two bits of the int equal 2 and
                // __composer.B() returns true; in that case __composer.R() is called instead. For
                // example, 6 (binary 110) gives 2 and can skip, while 3 gives 3 and always draws.
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !ArticleComposables.readBooleanState(this.state);
                    androidx.compose.runtime.internal.ComposableLambdaImpl body = LambdaConstants.deleteBody;
                    // The last two int arguments, 0x30000000 and 0x1FA, are the same in every
                    // mode; only enabled and body differ between the branches.
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !FeedScreens.readBoolean(this.state);
                    androidx.compose.runtime.internal.ComposableLambdaImpl body = PageFooter.footer;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    // Casting to Boolean unboxes the state's value, so a null value here would
                    // throw NullPointerException.
                    boolean enabled = !(Boolean) this.state.getValue();
                    androidx.compose.runtime.internal.ComposableLambdaImpl body = SettingsLiteralKeys.toggle;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !VideoScreensKt.isLoading(this.state);
                    androidx.compose.runtime.internal.ComposableLambdaImpl body = VideoEditorComposables.confirmButtonContent;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every mode outside 0 to 3 lands here. It reads the state directly, as mode 2 does,
            // but uses the submit content as the button body.
            default: {
                androidx.compose.runtime.Composer __composer = (androidx.compose.runtime.Composer) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !(Boolean) this.state.getValue();
                    androidx.compose.runtime.internal.ComposableLambdaImpl body = VideoEditorComposables.submitButtonContent;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
