/*
 * Holds one of four actions, chosen by which constructor built it; each constructor fixes
 * caseIndex and packs its captures into shared untyped fields, and invoke casts them back
 * according to caseIndex. Case 0 clears contentState and passes an ActionContinuation to
 * qe.b0_2.x, case 1 passes a SocialActionCoroutine built from the text in contentState, case 2
 * copies a Moment's fields into states with no coroutine, and the default (index 3) sets
 * contentState to true and passes a FriendActionCoroutine. A field's name fits only some cases, so
 * check the constructor before changing a field's type or use.
 */
package app.chat;

import app.comments.SocialActionCoroutine;
import app.feed.FriendActionCoroutine;
import app.profile2.DynamicDetailScreen;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.FriendUser;
import lorvenix.core.MainApi;
import lorvenix.core.Moment;

/** Actions that update captured state containers and, in most cases, launch a coroutine; the
 *  case index selects the body. */
public final class ChatLoadLambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    /**
     * A CoroutineScope in cases 0, 1 and 3, but in case 2 it is the MutableState that receives the
     * moment's latitude.
     */
    public final Object scope;
    public final androidx.compose.runtime.MutableState contentState;
    /**
     * A MainApi in cases 0, 1 and 3; in case 2 it is the MutableState that receives the longitude.
     */
    public final Object repoAccount;
    public final Object source;
    public final androidx.compose.runtime.MutableState listState;
    public final androidx.compose.runtime.MutableState busyState;
    public final androidx.compose.runtime.MutableState subtitleState;
    public final androidx.compose.runtime.MutableState footerState;
    /**
     * A Conversation in case 0, a MutableIntState in case 1 and a MutableState in cases 2 and 3;
     * invoke casts it to match.
     */
    public final Object flagState;

    /**
     * Builds caseIndex 3, which invoke handles in its default branch.
     */
    public ChatLoadLambda(
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState mutableState,
            androidx.compose.runtime.MutableState mutableState2,
            androidx.compose.runtime.MutableState mutableState3,
            androidx.compose.runtime.MutableState mutableState4,
            androidx.compose.runtime.MutableState mutableState5,
            androidx.compose.runtime.MutableState mutableState6,
            FriendUser item,
            MainApi repoAccount) {
        this.caseIndex = 3;
        this.scope = scope;
        this.contentState = mutableState;
        this.repoAccount = repoAccount;
        this.source = item;
        this.listState = mutableState2;
        this.busyState = mutableState3;
        this.subtitleState = mutableState4;
        this.footerState = mutableState5;
        this.flagState = mutableState6;
    }

    /**
     * Builds caseIndex 0; the conversation goes into flagState, since no typed field for it
     * exists.
     */
    public ChatLoadLambda(
            ChatMessage selected, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, MainApi mainApi, Conversation chatSession) {
        this.caseIndex = 0;
        this.source = selected;
        this.scope = scope;
        this.contentState = mutableState;
        this.listState = mutableState2;
        this.busyState = mutableState3;
        this.subtitleState = mutableState4;
        this.footerState = mutableState5;
        this.repoAccount = mainApi;
        this.flagState = chatSession;
    }

    /**
     * Builds caseIndex 2, where the parameter names do not line up with the fields: invoke writes
     * media URLs to the busyState argument, false to the listState argument, latitude to the
     * flagState argument, longitude to mutableState4 and passes isPlaying to
     * DynamicDetailScreen.setToggleState.
     */
    public ChatLoadLambda(
            Moment moment, androidx.compose.runtime.MutableState contentState, androidx.compose.runtime.MutableState busyState, androidx.compose.runtime.MutableState listState, androidx.compose.runtime.MutableState subtitleState, androidx.compose.runtime.MutableState footerState, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState isPlaying) {
        this.caseIndex = 2;
        this.source = moment;
        this.contentState = contentState;
        this.listState = busyState;
        this.busyState = listState;
        this.subtitleState = subtitleState;
        this.footerState = footerState;
        this.scope = flagState;
        this.repoAccount = mutableState4;
        this.flagState = isPlaying;
    }

    /**
     * footerState and flagState hold int states here, and case 1 casts them to androidx.compose.runtime.MutableIntState.
     */
    public ChatLoadLambda(
            kotlinx.coroutines.CoroutineScope coroutineScope,
            androidx.compose.runtime.MutableState loading,
            MainApi mainApi,
            Moment selected,
            androidx.compose.runtime.MutableIntState errorMessage,
            androidx.compose.runtime.MutableState messages,
            androidx.compose.runtime.MutableIntState loading3,
            androidx.compose.runtime.MutableState isPlaying,
            androidx.compose.runtime.MutableState page) {
        // Builds caseIndex 1; busyState takes isPlaying and subtitleState takes page, and all are
        // passed to SocialActionCoroutine in that order.
        this.caseIndex = 1;
        this.scope = coroutineScope;
        this.contentState = loading;
        this.repoAccount = mainApi;
        this.source = selected;
        this.footerState = errorMessage;
        this.listState = messages;
        this.flagState = loading3;
        this.busyState = isPlaying;
        this.subtitleState = page;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // contentState is cleared before the continuation is built, and the continuation
                // is given the other four states but not contentState.
                contentState.setValue(null);
                qe.b0_2.x(
                        (kotlinx.coroutines.CoroutineScope) scope,
                        null,
                        null,
                        new ActionContinuation(
                                (ChatMessage) source,
                                listState,
                                busyState,
                                subtitleState,
                                footerState,
                                (MainApi) repoAccount,
                                (Conversation) flagState,
                                null,
                                0),
                        3);
                break;
            case 1: {
                qe.b0_2.x(
                        (kotlinx.coroutines.CoroutineScope) scope,
                        null,
                        null,
                        new SocialActionCoroutine(
                                (MainApi) repoAccount,
                                (Moment) source,
                                ne.j_2.V((String) contentState.getValue()).toString(),
                                contentState,
                                (androidx.compose.runtime.MutableIntState) footerState,
                                listState,
                                (androidx.compose.runtime.MutableIntState) flagState,
                                busyState,
                                subtitleState,
                                null),
                        3);
                break;
            }
            case 2: {
                // Case 2 runs entirely on the calling thread and starts no coroutine.
                Moment moment = (Moment) source;
                contentState.setValue(moment.content);
                listState.setValue(moment.mediaUrls());
                busyState.setValue(false);

                String str = moment.locationName;

                // A null location name or address is stored as an empty string, so subtitleState
                // and footerState never receive null here.
                if (str == null) {
                    str = "";
                }

                subtitleState.setValue(str);

                String str2 = moment.locationAddress;

                if (str2 == null) {
                    str2 = "";
                }

                footerState.setValue(str2);
                ((androidx.compose.runtime.MutableState) scope).setValue(moment.latitude);
                ((androidx.compose.runtime.MutableState) repoAccount).setValue(moment.longitude);
                // The toggle is set last, after every field of the moment has been copied.
                DynamicDetailScreen.setToggleState((androidx.compose.runtime.MutableState) flagState, true);
                break;
            }
            default: {
                // Reached by caseIndex 3, the only other value any constructor sets.
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
                MainApi repoAccount = (MainApi) this.repoAccount;
                FriendUser item = (FriendUser) this.source;
                androidx.compose.runtime.MutableState flag = (androidx.compose.runtime.MutableState) this.flagState;

                // contentState is set to true before the coroutine is created and is also passed
                // to FriendActionCoroutine as its last state.
                contentState.setValue(Boolean.TRUE);
                qe.b0_2.x(
                        scope,
                        null,
                        null,
                        new FriendActionCoroutine(
                                repoAccount,
                                item,
                                listState,
                                busyState,
                                subtitleState,
                                footerState,
                                flag,
                                contentState,
                                null),
                        3);
            }
        }

        // Every branch falls through to here, so invoke returns Unit for each case.
        return kotlin.Unit.INSTANCE;
    }
}
