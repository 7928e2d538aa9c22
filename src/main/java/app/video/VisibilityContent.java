/*
 * Calls VideoScreensKt.ActionBar with the stored action and flag and the Composer given as the
 * first argument, using a mask derived from 1.
 */
package app.video;

import app.profile2.VideoScreensKt;

public final class VisibilityContent implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function1 action;

    public final boolean flag;

    /**
     * changed is accepted but not kept; invoke never uses it.
     */
    public VisibilityContent(kotlin.jvm.functions.Function1 action, boolean flag, int changed) {

        this.action = action;

        this.flag = flag;
    }

    @Override

    public final Object invoke(Object obj1, Object obj2) {

        ((Number) obj2).intValue();

        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        VideoScreensKt.ActionBar(this.action, this.flag, (androidx.compose.runtime.Composer) obj1, updateChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
