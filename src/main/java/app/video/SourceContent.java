/*
 * Replays a VideoScreensKt.VideoPlayerView call with the stored video id, modifier, start time,
 * flag, player state and callback, using the Composer passed as the first argument.
 */
package app.video;

import app.profile2.VideoScreensKt;

public final class SourceContent implements kotlin.jvm.functions.Function2 {

    public final String videoId;

    public final androidx.compose.ui.Modifier modifier;

    public final long startTime;

    public final boolean flag;

    public final PlayerState state;

    public final kotlin.jvm.functions.Function3 callback;

    public final int index;

    /**
     * changed is not stored; invoke uses the fixed value 49 instead, while index goes through as
     * the last argument.
     */
    public SourceContent(String videoId, androidx.compose.ui.Modifier modifier, long startTime, boolean flag, PlayerState playerState, kotlin.jvm.functions.Function3 callback, int changed, int index) {

        this.videoId = videoId;

        this.modifier = modifier;

        this.startTime = startTime;

        this.flag = flag;

        this.state = playerState;

        this.callback = callback;

        this.index = index;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        ((Number) obj2).intValue();

        // The second argument to invoke has no effect on this mask.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);

        VideoScreensKt.VideoPlayerView(this.videoId, this.modifier, this.startTime, this.flag, this.state, this.callback, (androidx.compose.runtime.Composer) obj1, updateChangedFlags, this.index);

        return kotlin.Unit.INSTANCE;
    }
}
