/*
 * Coroutine body that, when shouldStart is true, calls VideoScreensKt.launchVideoTask with the
 * captured scope, api, video and url and the event name "start". Each invoke makes a new instance
 * via create and runs invokeSuspend directly, which returns Unit without suspending.
 */
package app.video;

import lorvenix.core.MainApi;
import lorvenix.core.VideoItem;

import app.profile2.VideoScreensKt;

public final class PlaybackStarter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final boolean shouldStart;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final MainApi api;

    public final VideoItem video;

    public final String url;

    public PlaybackStarter(boolean shouldStart, kotlinx.coroutines.CoroutineScope coroutineScope, MainApi api, VideoItem video, String url, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.shouldStart = shouldStart;

        this.scope = coroutineScope;

        this.api = api;

        this.video = video;

        this.url = url;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        return ((PlaybackStarter) create((kotlinx.coroutines.CoroutineScope) obj1, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {

        // The scope given to invoke is dropped here; launchVideoTask always receives the scope
        // captured at construction.
        return new PlaybackStarter(this.shouldStart, this.scope, this.api, this.video, this.url, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.ResultKt.throwOnFailure(result);

        if (this.shouldStart) {

            // The fixed 0.0 and null follow "start". With shouldStart false, nothing is called.
            VideoScreensKt.launchVideoTask(this.scope, this.api, this.video, this.url, "start", 0.0, null);
        }

        return kotlin.Unit.INSTANCE;
    }
}
