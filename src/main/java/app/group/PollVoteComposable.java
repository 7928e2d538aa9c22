/*
 * Composable wrapper whose invoke forwards to i. i casts its first argument to Composer and hands
 * ComposeHelpers.PollVoteSection the captured api, groupId, the nullable pollId and postId, and
 * the dismiss, update and message callbacks.
 */
package app.group;

import lorvenix.core.MainApi;
import app.profile2.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;

/**
 * Renders ComposeHelpers.PollVoteSection from the values captured at construction and always
 * returns Unit.INSTANCE.
 */
public final class PollVoteComposable implements Function2 {
    public final MainApi api;
    public final int groupId;
    /**
     * Boxed Integer, so it may be null; it is passed to PollVoteSection unchanged, as is postId.
     */
    public final Integer pollId;
    public final Function0 onDismiss;
    public final Function1 onUpdated;
    public final Function1 onMessage;
    public final Integer postId;

    public PollVoteComposable(MainApi api, int groupId, Integer pollId, Function0 onDismiss, Function1 onUpdated, Function1 onMessage, Integer postId, int flags) {
        this.api = api;
        this.groupId = groupId;
        this.pollId = pollId;
        this.onDismiss = onDismiss;
        this.onUpdated = onUpdated;
        this.onMessage = onMessage;
        this.postId = postId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        return i(composerArg, changed);
    }

    public final Object i(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The last argument to PollVoteSection is b_2.C applied to a fixed number, computed again
        // on each call instead of being stored.
        int updatedFlags = b_2.C(199681);
        Integer postId = this.postId;
        ComposeHelpers.PollVoteSection(this.api, this.groupId, this.pollId, this.onDismiss, this.onUpdated, this.onMessage, postId, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
