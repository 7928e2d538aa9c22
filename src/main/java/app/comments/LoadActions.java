/*
 * Bundles six click handlers that each mark a state as started and then hand a new coroutine
 * object to b0_2.x on $articleId. Which types the shared Object fields hold depends on kind, and
 * each constructor fixes that pairing: a Moment, an int state and a Context for 0, an OAuthConsent
 * with two states for 1, a Context and two states for 2, and a VideoItem for 3 and up. The
 * coroutine object receives the MainApi, the kind-specific values, linkedState and the marked
 * state, so the UI and the job hold the same state objects.
 */
package app.comments;

import android.content.Context;

import app.account.AccountScreenKt;
import app.chat.ActionContinuation;
import lorvenix.core.MainApi;
import lorvenix.core.Moment;
import lorvenix.core.OAuthConsent;
import lorvenix.core.VideoItem;
import app.export.ExportJob;
import app.profile2.VideoScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class LoadActions implements Function0 {
    // Selects which of the merged action lambdas this instance runs.
    public final int kind;
    /**
     * Scope given to b0_2.x in every branch, always with two nulls before the coroutine object and
     * a trailing 3.
     */
    public final CoroutineScope $articleId;
    /**
     * State each branch writes before the handoff: TRUE for 0 and for 5 and up, the consent's
     * clientId for 1, and a helper setter given true for 2, 3 and 4.
     */
    public final MutableState $tick$inlined;
    public final MainApi $pageNumber$inlined;
    /**
     * Holds a Context for kinds 0, 2 and 4 and a MutableState for 1, 3 and higher; the casts in
     * invoke rely on that.
     */
    public final Object $targetId$inlined;
    public final MutableState linkedState;
    /**
     * Holds a Moment for kind 0, an OAuthConsent for 1, a MutableState for 2 and a VideoItem
     * otherwise.
     */
    public final Object $scope$inlined;
    /**
     * Holds an int state for 0, 3 and 4, a MutableState for 1 and 2, and a Function0 for 5 and up.
     */
    public final Object $countState;

    /**
     * Kind 2 constructor: the Context comes first, ahead of the scope, and the two trailing states
     * fill $scope$inlined and $countState.
     */
    public LoadActions(Context context, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MainApi mainApi) {
        this.kind = 2;
        this.$articleId = coroutineScope;
        this.$tick$inlined = mutableState;
        this.$pageNumber$inlined = mainApi;
        this.$targetId$inlined = context;
        this.linkedState = mutableState2;
        this.$scope$inlined = mutableState3;
        this.$countState = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Moment moment = (Moment) this.$scope$inlined;
                MutableIntState mutableIntState = (MutableIntState) this.$countState;
                Context context = (Context) this.$targetId$inlined;
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.$tick$inlined;
                // The flag is written before b0_2.x runs, so it is already set when the coroutine
                // object is handed over.
                mutableState.setValue(bool);
                b0_2.x(this.$articleId, null, null, new ActionContinuation(this.$pageNumber$inlined, (Object) moment, (Object) mutableIntState, (Object) context, this.linkedState, mutableState, (kotlin.coroutines.Continuation) null, 3), 3);
                break;
            case 1:
                OAuthConsent oAuthConsent = (OAuthConsent) this.$scope$inlined;
                MutableState mutableState2 = (MutableState) this.$countState;
                MutableState mutableState3 = (MutableState) this.$targetId$inlined;
                String clientId = oAuthConsent.clientId;
                MutableState mutableState4 = this.$tick$inlined;
                // Kind 1 stores the consent's clientId rather than a Boolean, so this state holds
                // the client id string.
                mutableState4.setValue(clientId);
                // Each ActionContinuation call pairs a trailing number (3, 5, 8, 9 or 11 across
                // the branches) with its own argument order.
                b0_2.x(this.$articleId, null, null, new ActionContinuation(this.$pageNumber$inlined, oAuthConsent, this.linkedState, mutableState2, mutableState3, mutableState4, null, 5), 3);
                break;
            case 2:
                Context context2 = (Context) this.$targetId$inlined;
                MutableState mutableState5 = (MutableState) this.$scope$inlined;
                MutableState mutableState6 = (MutableState) this.$countState;
                MutableState mutableState7 = this.$tick$inlined;
                // Uses AccountScreenKt.writeFlag rather than setValue, and ExportJob instead of
                // ActionContinuation.
                AccountScreenKt.writeFlag(mutableState7, true);
                b0_2.x(this.$articleId, null, null, new ExportJob(this.$pageNumber$inlined, context2, this.linkedState, mutableState5, mutableState6, mutableState7, null), 3);
                break;
            case 3:
                VideoItem videoItem = (VideoItem) this.$scope$inlined;
                MutableIntState mutableIntState2 = (MutableIntState) this.$countState;
                MutableState mutableState8 = (MutableState) this.$targetId$inlined;
                MutableState mutableState9 = this.$tick$inlined;
                // Kinds 3 and 4 mark the state through VideoScreensKt.setPublished and differ in
                // whether a MutableState or a Context goes along.
                VideoScreensKt.setPublished(mutableState9, true);
                b0_2.x(this.$articleId, null, null, new ActionContinuation(this.$pageNumber$inlined, (Object) videoItem, this.linkedState, (Object) mutableIntState2, mutableState8, mutableState9, (kotlin.coroutines.Continuation) null, 8), 3);
                break;
            case 4:
                VideoItem videoItem2 = (VideoItem) this.$scope$inlined;
                Context context3 = (Context) this.$targetId$inlined;
                MutableIntState mutableIntState3 = (MutableIntState) this.$countState;
                MutableState mutableState10 = this.$tick$inlined;
                VideoScreensKt.setPublished(mutableState10, true);
                b0_2.x(this.$articleId, null, null, new ActionContinuation(this.$pageNumber$inlined, videoItem2, context3, mutableIntState3, this.linkedState, mutableState10, null, 9), 3);
                break;
            default:
                VideoItem videoItem3 = (VideoItem) this.$scope$inlined;
                // For kind 5 and up the Object slot must hold a Function0, which goes to the
                // coroutine object unchanged.
                Function0 function0 = (Function0) this.$countState;
                MutableState mutableState11 = (MutableState) this.$targetId$inlined;
                Boolean bool2 = Boolean.TRUE;
                MutableState mutableState12 = this.$tick$inlined;
                mutableState12.setValue(bool2);
                b0_2.x(this.$articleId, null, null, new ActionContinuation(this.$pageNumber$inlined, videoItem3, this.linkedState, function0, mutableState11, mutableState12, null, 11), 3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 1. Here $countState and $targetId$inlined both hold states, which kind 1 casts
     * to MutableState.
     */
    public LoadActions(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, OAuthConsent oAuthConsent, MainApi mainApi) {
        this.kind = 1;
        this.$scope$inlined = oAuthConsent;
        this.$articleId = coroutineScope;
        this.$tick$inlined = mutableState;
        this.$pageNumber$inlined = mainApi;
        this.linkedState = mutableState2;
        this.$countState = mutableState3;
        this.$targetId$inlined = mutableState4;
    }

    /**
     * Kind 0 constructor: moment and the int state fill the Object slots that case 0 reads back.
     */
    public LoadActions(CoroutineScope coroutineScope, MutableState mutableState, MainApi mainApi, Moment moment, MutableIntState mutableIntState, Context context, MutableState mutableState2) {
        this.kind = 0;
        this.$articleId = coroutineScope;
        this.$tick$inlined = mutableState;
        this.$pageNumber$inlined = mainApi;
        this.$scope$inlined = moment;
        this.$countState = mutableIntState;
        this.$targetId$inlined = context;
        this.linkedState = mutableState2;
    }

    /**
     * Kind 4 constructor, the only one with both a VideoItem and a Context parameter.
     */
    public LoadActions(CoroutineScope coroutineScope, MutableState mutableState, MainApi mainApi, VideoItem videoItem, Context context, MutableIntState mutableIntState, MutableState mutableState2) {
        this.kind = 4;
        this.$articleId = coroutineScope;
        this.$tick$inlined = mutableState;
        this.$pageNumber$inlined = mainApi;
        this.$scope$inlined = videoItem;
        this.$targetId$inlined = context;
        this.$countState = mutableIntState;
        this.linkedState = mutableState2;
    }

    /**
     * The caller chooses the kind. With 3, obj must be an int state; with 5 or higher, it must be
     * an Function0. Kinds 0, 1, 2 and 4 would fail their casts here.
     */
    public LoadActions(CoroutineScope coroutineScope, MutableState mutableState, MainApi mainApi, VideoItem videoItem, MutableState mutableState2, Object obj, MutableState mutableState3, int i) {
        this.kind = i;
        this.$articleId = coroutineScope;
        this.$tick$inlined = mutableState;
        this.$pageNumber$inlined = mainApi;
        this.$scope$inlined = videoItem;
        this.linkedState = mutableState2;
        this.$countState = obj;
        this.$targetId$inlined = mutableState3;
    }
}
