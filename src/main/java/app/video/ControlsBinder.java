/*
 * Captures every argument of VideoScreensKt.setVideoDetailContent so the call can be made again
 * later as a two-argument function. When invoked, the first argument is taken as the Composer and
 * the stored values are passed back unchanged, along with a changed mask derived from the constant
 * 1.
 */
package app.video;

import lorvenix.core.MainApi;
import lorvenix.core.VideoItem;

import app.profile2.VideoScreensKt;

public final class ControlsBinder implements kotlin.jvm.functions.Function2 {

    public final MainApi api;

    public final VideoItem video;

    public final boolean flag1;

    public final boolean flag2;

    public final boolean flag3;

    public final PlayerState state;

    public final kotlin.jvm.functions.Function0 action;

    public final kotlin.jvm.functions.Function1 callback1;

    public final kotlin.jvm.functions.Function1 callback2;

    /**
     * The changed parameter is accepted but not stored; invoke derives its mask from the constant
     * 1, not from this value.
     */
    public ControlsBinder(MainApi api, VideoItem video, boolean flag1, boolean flag2, boolean flag3, PlayerState playerState, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback1, kotlin.jvm.functions.Function1 callback2, int changed) {

        this.api = api;

        this.video = video;

        this.flag1 = flag1;

        this.flag2 = flag2;

        this.flag3 = flag3;

        this.state = playerState;

        this.action = action;

        this.callback1 = callback1;

        this.callback2 = callback2;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        ((Number) obj2).intValue();

        // The second argument is unboxed above, but its value has no effect here; the mask always
        // comes from updateChangedFlags(1).
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        VideoScreensKt.setVideoDetailContent(this.api, this.video, this.flag1, this.flag2, this.flag3, this.state, this.action, this.callback1, this.callback2, (androidx.compose.runtime.Composer) obj1, updateChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
