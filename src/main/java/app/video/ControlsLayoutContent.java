/*
 * Holds the arguments of one VideoScreensKt.setExpandedContent call so it can be repeated with a
 * given Composer. invoke ORs 1 into the stored changed mask, passes the result through
 * updateChangedFlags, and forwards extra unchanged as the final argument.
 */
package app.video;

import lorvenix.core.MainApi;

import app.profile2.VideoScreensKt;

public final class ControlsLayoutContent implements kotlin.jvm.functions.Function2 {

    public final MainApi api;

    public final int index;

    public final kotlin.jvm.functions.Function0 action;

    public final kotlin.jvm.functions.Function1 callback;

    public final boolean flag;

    public final int changed;

    public final int extra;

    public ControlsLayoutContent(MainApi api, int index, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback, boolean flag, int changed, int extra) {

        this.api = api;

        this.index = index;

        this.action = action;

        this.callback = callback;

        this.flag = flag;

        this.changed = changed;

        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        ((Number) obj2).intValue();

        // Example: changed 0x6 becomes 0x7 before updateChangedFlags. A mask that already has bit
        // 0 set stays the same.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);

        VideoScreensKt.setExpandedContent(this.api, this.index, this.action, this.callback, this.flag, (androidx.compose.runtime.Composer) obj1, updateChangedFlags, this.extra);

        return kotlin.Unit.INSTANCE;
    }
}
