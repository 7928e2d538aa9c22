package app.video;

import app.comments.SocialActionCoroutine;

import lorvenix.core.MainApi;
import lorvenix.core.VideoItem;

import app.feed.FriendActionCoroutine;

import app.profile2.VideoScreensKt;

import v1.t0_2;
import v1.z0_2;

/**
 * A click handler whose mode is chosen only by which constructor is used. Mode 0 is built by the
 * first constructor and mode 1 by the second.
 */
public final class TaskDispatcher implements fe.a_2 {

    public final int mode;

    public final qe.z_2 scope;

    public final t0_2 titleState;

    public final t0_2 publishedState;

    public final MainApi api;

    public final VideoItem video;

    public final t0_2 selectedState;

    public final z0_2 indexState;

    public final t0_2 errorState;

    public final t0_2 progressState;

    public TaskDispatcher(qe.z_2 scope, t0_2 titleState, t0_2 publishedState, MainApi api, VideoItem video, t0_2 selectedState, z0_2 indexState, t0_2 errorState, t0_2 progressState) {

        this.mode = 0;
        this.scope = scope;
        this.titleState = titleState;
        this.publishedState = publishedState;
        this.api = api;
        this.video = video;
        this.selectedState = selectedState;
        this.indexState = indexState;
        this.errorState = errorState;
        this.progressState = progressState;
    }

    /**
     * The parameter order differs from the first constructor, so arguments must be passed
     * carefully.
     */
    public TaskDispatcher(qe.z_2 coroutineScope, t0_2 titleState, MainApi api, VideoItem video, t0_2 publishedState, t0_2 selectedState, t0_2 errorState, z0_2 indexState, t0_2 progressState) {

        this.mode = 1;
        this.scope = coroutineScope;
        this.titleState = titleState;
        this.api = api;
        this.video = video;
        this.publishedState = publishedState;
        this.selectedState = selectedState;
        this.errorState = errorState;
        this.indexState = indexState;
        this.progressState = progressState;
    }

    @Override
    public final Object b() {

        switch (this.mode) {

            case 0:

                // The title is read at click time, so later edits do not change this request.
                final String string = ne.j_2.V((String) this.titleState.getValue()).toString();

                final t0_2 publishedState = this.publishedState;

                // The published flag is set before the coroutine starts, so the state reflects it
                // at once.
                VideoScreensKt.setPublished(publishedState, true);

                final SocialActionCoroutine socialActionCoroutine = new SocialActionCoroutine(this.api, this.video, string, this.selectedState, this.titleState, this.indexState, this.errorState, this.progressState, publishedState, null);

                qe.b0_2.x(this.scope, null, null, socialActionCoroutine, 3);

                break;

            default:

                final t0_2 titleState = this.titleState;

                // In mode 1, titleState holds the refreshing flag. It is set to true before the
                // launch and handed to the coroutine last.
                VideoScreensKt.setRefreshing(titleState, true);

                final FriendActionCoroutine friendActionCoroutine = new FriendActionCoroutine(this.api, this.video, this.publishedState, this.selectedState, this.errorState, this.indexState, this.progressState, titleState, null);

                qe.b0_2.x(this.scope, null, null, friendActionCoroutine, 3);

                break;
        }

        return qd.a0_2.a;
    }
}
