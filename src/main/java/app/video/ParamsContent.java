/*
 * Keeps the arguments of a VideoScreensKt.openVideoPlayer call and replays them, in the order that
 * function takes, whenever it is invoked with a Composer. The changed mask is the stored one with
 * bit 0 set, passed through updateChangedFlags.
 */
package app.video;

import app.profile2.VideoScreensKt;

public final class ParamsContent implements kotlin.jvm.functions.Function2 {

    public final String videoId;

    public final String url;

    public final long startTime;

    public final boolean flag;

    public final PlayerState state;

    public final kotlin.jvm.functions.Function3 callback;

    public final kotlin.jvm.functions.Function0 action;

    public final int changed;

    /**
     * The constructor takes its parameters in a different order from openVideoPlayer, and invoke
     * reorders them. Parameters of the same type, such as videoId and url, can be swapped here
     * without any compiler error.
     */
    public ParamsContent(int changed, long startTime, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function3 callback, String videoId, String url, PlayerState playerState, boolean flag) {

        this.videoId = videoId;

        this.url = url;

        this.startTime = startTime;

        this.flag = flag;

        this.state = playerState;

        this.callback = callback;

        this.action = action;

        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        ((Number) obj2).intValue();

        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);

        VideoScreensKt.openVideoPlayer(this.videoId, this.url, this.startTime, this.flag, this.state, this.callback, this.action, (androidx.compose.runtime.Composer) obj1, updateChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
