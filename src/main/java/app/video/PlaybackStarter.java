package app.video;

import lorvenix.core.MainApi;
import lorvenix.core.VideoItem;

import app.profile2.VideoScreensKt;

public final class PlaybackStarter extends wd.i implements fe.e_2 {

    public final boolean shouldStart;

    public final qe.z_2 scope;

    public final MainApi api;

    public final VideoItem video;

    public final String url;

    public PlaybackStarter(boolean shouldStart, qe.z_2 coroutineScope, MainApi api, VideoItem video, String url, ud.c_2 continuation) {

        super(2, continuation);

        this.shouldStart = shouldStart;

        this.scope = coroutineScope;

        this.api = api;

        this.video = video;

        this.url = url;
    }

    @Override
    public final Object i(Object obj1, Object obj2) {

        return ((PlaybackStarter) j((qe.z_2) obj1, (ud.c_2) obj2)).n(qd.a0_2.a);
    }

    @Override
    public final ud.c_2 j(Object obj, ud.c_2 continuation) {

        return new PlaybackStarter(this.shouldStart, this.scope, this.api, this.video, this.url, continuation);
    }

    @Override
    public final Object n(Object result) {

        qd.a_2.e(result);

        // Only when shouldStart is true, launches the "start" task with 0.0 and a null last
        // argument.
        if (this.shouldStart) {

            VideoScreensKt.launchVideoTask(this.scope, this.api, this.video, this.url, "start", 0.0, null);
        }

        return qd.a0_2.a;
    }
}
