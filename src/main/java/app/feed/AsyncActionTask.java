/*
 * Packages one of three deferred UI actions as a no-argument function. Each constructor stores its
 * arguments in shared fields and fixes index, and invoke casts those fields back according to
 * index. Before handing an ActionContinuation and the scope to b0_2.x with the flag 3, each branch
 * updates the Compose state it was given. Branch 0 sets loading to true and clears the error, or
 * skips all of that and calls the callback when a Conversation is already present. Branch 1 writes
 * its string into loadingState and clears errorState, and branch 2 marks loadingState through
 * VideoScreensKt.setPublished. Because the fields mean different things per branch, a constructor
 * and its branch must change together.
 */
package app.feed;

import app.chat.ActionContinuation;

import app.profile2.VideoScreensKt;

import lorvenix.core.Conversation;
import lorvenix.core.FavoriteItem;
import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import lorvenix.core.VideoComment;
import lorvenix.core.VideoItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class AsyncActionTask implements Function0 {
    /**
     * Set to 0, 1 or 2 by whichever constructor ran and never changed afterwards; it alone decides
     * how every other field is cast in invoke.
     */
    public final int index;
    /**
     * Holds a Conversation, which may be null, for index 0, a String for index 1, and a VideoItem
     * for index 2.
     */
    public final Object payload;
    /**
     * Holds a Function1 for index 0, a FavoriteItem for index 1, and a VideoComment for index 2.
     */
    public final Object callback;
    public final CoroutineScope scope;
    /**
     * Receives a Boolean for index 0 and the payload String for index 1, and is passed to
     * setPublished for index 2.
     */
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MainApi api;
    /**
     * Holds a FriendUser for index 0 and a MutableState for indices 1 and 2.
     */
    public final Object extraState;

    public AsyncActionTask(Function1 oneArgFunction, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Conversation conversation, FriendUser friendUser, MainApi mainApi) {
        this.index = 0;
        this.payload = conversation;
        this.callback = oneArgFunction;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.api = mainApi;
        this.extraState = friendUser;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Each index launches a different coroutine from the stored arguments.
        switch (i) {
            case 0:
                Conversation conversation = (Conversation) this.payload;
                // A non-null conversation goes straight to the callback, with no state change and
                // nothing handed to b0_2.x.
                if (conversation != null) {
                    ((Function1) this.callback).invoke(conversation);
                } else {
                    Boolean bool = Boolean.TRUE;
                    MutableState mutableState2 = this.loadingState;
                    mutableState2.setValue(bool);
                    MutableState mutableState3 = this.errorState;
                    // The error is cleared before the continuation is built, so the new attempt
                    // starts with errorState at null.
                    mutableState3.setValue(null);
                    FriendUser friendUser = (FriendUser) this.extraState;
                    Function1 oneArgFunction = (Function1) this.callback;
                    MainApi mainApi = this.api;
                    // This is fully qualified because it is the app.comments class, not the
                    // imported app.chat ActionContinuation used by the other two branches.
                    app.comments.ActionContinuation actionContinuation = new app.comments.ActionContinuation(mainApi, friendUser, oneArgFunction, mutableState3, mutableState2, null);
                    b0_2.x(this.scope, null, null, actionContinuation, 3);
                }
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.payload;
                // Here loadingState receives the string rather than a Boolean, so the state given
                // to this constructor must accept a String.
                this.loadingState.setValue(str);
                MutableState mutableState4 = this.errorState;
                mutableState4.setValue(null);
                FavoriteItem favoriteItem = (FavoriteItem) this.callback;
                MutableState mutableState5 = (MutableState) this.extraState;
                String str2 = (String) this.payload;
                MainApi mainApi2 = this.api;
                MutableState mutableState6 = this.loadingState;
                // The payload string is passed both here and in loadingState; the trailing 6 is
                // passed as given.
                ActionContinuation actionContinuation2 = new ActionContinuation(mainApi2, favoriteItem, mutableState5, str2, mutableState4, mutableState6, null, 6);
                b0_2.x(this.scope, null, null, actionContinuation2, 3);
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, errorState is not reset here; it goes to the
                // continuation as it stands.
                VideoScreensKt.setPublished(this.loadingState, true);
                VideoItem videoItem = (VideoItem) this.payload;
                VideoComment videoComment = (VideoComment) this.callback;
                MutableState mutableState7 = (MutableState) this.extraState;
                MutableState mutableState8 = this.loadingState;
                MainApi mainApi3 = this.api;
                MutableState mutableState9 = this.errorState;
                ActionContinuation actionContinuation3 = new ActionContinuation(mainApi3, videoItem, videoComment, mutableState9, mutableState7, mutableState8, null);
                b0_2.x(this.scope, null, null, actionContinuation3, 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order differs from the field order: the FavoriteItem is stored in callback, and
     * the third MutableState is stored in extraState.
     */
    public AsyncActionTask(String str, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MainApi mainApi, FavoriteItem favoriteItem, MutableState mutableState3) {
        this.index = 1;
        this.payload = str;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.api = mainApi;
        this.callback = favoriteItem;
        this.extraState = mutableState3;
    }

    /**
     * The two trailing MutableStates are stored in errorState and extraState respectively, and
     * payload holds the VideoItem.
     */
    public AsyncActionTask(CoroutineScope coroutineScope, MutableState mutableState, MainApi mainApi, VideoItem videoItem, VideoComment videoComment, MutableState mutableState2, MutableState mutableState3) {
        this.index = 2;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.api = mainApi;
        this.payload = videoItem;
        this.callback = videoComment;
        this.errorState = mutableState2;
        this.extraState = mutableState3;
    }
}
