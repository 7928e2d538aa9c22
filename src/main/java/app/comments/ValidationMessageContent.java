package app.comments;

import app.profile2.ArticleComposables;
import app.profile2.FeedScreens;
import app.profile2.VideoScreensKt;

import app.video.VideoEditorComposables;

/**
 * mode picks the enabled check and the label body. Values 0 to 3 are matched, and any other value
 * takes the default branch with submitButtonContent.
 */
public final class ValidationMessageContent implements fe.e_2 {
    public final v1.t0_2 state;
    public final fe.a_2 content;
    public final int mode;

    // Each mode draws the same button with its own enabled check and label.
    public ValidationMessageContent(
            fe.a_2 content,
            v1.t0_2 state,
            int mode
    ) {
        this.mode = mode;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object i(Object o1, Object o2) {
        int value;
        switch (this.mode) {
            case 0: {
                v1.n_2 __composer = (v1.n_2) o1;
                value = ((Number) o2).intValue();
                // If the low two bits equal 2 and __composer.B() is true, only __composer.R() runs
                // and the button is not drawn.
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !ArticleComposables.readBooleanState(this.state);
                    d2.g_2 body = LambdaConstants.deleteBody;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return qd.a0_2.a;
            }
            case 1: {
                v1.n_2 __composer = (v1.n_2) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !FeedScreens.readBoolean(this.state);
                    d2.g_2 body = PageFooter.footer;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return qd.a0_2.a;
            }
            case 2: {
                v1.n_2 __composer = (v1.n_2) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    // The state value is unboxed directly, so it must hold a Boolean, and null
                    // throws NullPointerException. The button is enabled only while the value is
                    // false.
                    boolean enabled = !(Boolean) this.state.getValue();
                    d2.g_2 body = SettingsLiteralKeys.toggle;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return qd.a0_2.a;
            }
            case 3: {
                v1.n_2 __composer = (v1.n_2) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    boolean enabled = !VideoScreensKt.isLoading(this.state);
                    d2.g_2 body = VideoEditorComposables.confirmButtonContent;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return qd.a0_2.a;
            }
            default: {
                v1.n_2 __composer = (v1.n_2) o1;
                value = ((Number) o2).intValue();
                if ((value & 0x3) == 0x2 && __composer.B()) {
                    __composer.R();
                } else {
                    // This uses the same unboxing as mode 2, so a null value throws here too.
                    boolean enabled = !(Boolean) this.state.getValue();
                    d2.g_2 body = VideoEditorComposables.submitButtonContent;
                    s1.t3_2.h(this.content, null, enabled, null, null, null, body, __composer, 0x30000000, 0x1FA);
                }
                return qd.a0_2.a;
            }
        }
    }
}
