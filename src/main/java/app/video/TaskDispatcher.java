/*
 * When invoked, starts one of two background actions for a video, chosen by mode, which each
 * constructor fixes. Both actions first set a boolean state to true. Each then builds a coroutine
 * object from the captured api, video and states and gives it, with the captured scope, to
 * qe.b0_2.x. The two constructors take the same types in different orders, so a state passed in a
 * given position ends up in a different field depending on which constructor is used.
 */
package app.video;

import app.comments.SocialActionCoroutine;

import lorvenix.core.MainApi;
import lorvenix.core.VideoItem;

import app.feed.FriendActionCoroutine;

import app.profile2.VideoScreensKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class TaskDispatcher implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final MutableState titleState;

    public final MutableState publishedState;

    public final MainApi api;

    public final VideoItem video;

    public final MutableState selectedState;

    public final MutableIntState indexState;

    public final MutableState errorState;

    public final MutableState progressState;

    /**
     * Mode 0: titleState supplies the text, and publishedState is the flag set before the
     * SocialActionCoroutine is handed off.
     */
    public TaskDispatcher(kotlinx.coroutines.CoroutineScope scope, MutableState titleState, MutableState publishedState, MainApi api, VideoItem video, MutableState selectedState, MutableIntState indexState, MutableState errorState, MutableState progressState) {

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
     * Mode 1: titleState is the flag passed to setRefreshing, and the FriendActionCoroutine
     * receives it as its last argument.
     */
    public TaskDispatcher(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState titleState, MainApi api, VideoItem video, MutableState publishedState, MutableState selectedState, MutableState errorState, MutableIntState indexState, MutableState progressState) {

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
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                // The raw title text goes through ne.j_2.V and toString. That resulting text, not
                // the state itself, is what the coroutine gets.
                final String string = ne.j_2.V((String) this.titleState.getValue()).toString();

                final MutableState publishedState = this.publishedState;

                // Set to true before the hand-off, so the flag is already up when the coroutine
                // runs. The coroutine receives the same state as its last argument.
                VideoScreensKt.setPublished(publishedState, true);

                final SocialActionCoroutine socialActionCoroutine = new SocialActionCoroutine(this.api, this.video, string, this.selectedState, this.titleState, this.indexState, this.errorState, this.progressState, publishedState, null);

                qe.b0_2.x(this.scope, null, null, socialActionCoroutine, 3);

                break;

            default:

                final MutableState titleState = this.titleState;

                // Same order as mode 0: the flag is raised first, then the coroutine is built with
                // titleState as its final argument.
                VideoScreensKt.setRefreshing(titleState, true);

                final FriendActionCoroutine friendActionCoroutine = new FriendActionCoroutine(this.api, this.video, this.publishedState, this.selectedState, this.errorState, this.indexState, this.progressState, titleState, null);

                qe.b0_2.x(this.scope, null, null, friendActionCoroutine, 3);

                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
