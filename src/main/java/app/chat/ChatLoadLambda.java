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
public final class ChatLoadLambda implements fe.a_2 {
    /**
     * Field names don't describe their contents. Each constructor packs different values into
     * them, and the matching case in b() casts them back, so a constructor and its case must be
     * changed together.
     */
    public final int caseIndex;
    public final Object scope;
    public final v1.t0_2 contentState;
    public final Object repoAccount;
    public final Object source;
    public final v1.t0_2 listState;
    public final v1.t0_2 busyState;
    public final v1.t0_2 subtitleState;
    public final v1.t0_2 footerState;
    public final Object flagState;

    public ChatLoadLambda(
            qe.z_2 scope,
            v1.t0_2 mutableState,
            v1.t0_2 mutableState2,
            v1.t0_2 mutableState3,
            v1.t0_2 mutableState4,
            v1.t0_2 mutableState5,
            v1.t0_2 mutableState6,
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

    public ChatLoadLambda(
            ChatMessage selected, qe.z_2 scope, v1.t0_2 mutableState, v1.t0_2 mutableState2, v1.t0_2 mutableState3, v1.t0_2 mutableState4, v1.t0_2 mutableState5, MainApi mainApi, Conversation chatSession) {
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
     * Here the busyState argument is stored in listState and the listState argument in busyState.
     * scope, repoAccount and flagState hold plain states that case 2 casts back.
     */
    public ChatLoadLambda(
            Moment moment, v1.t0_2 contentState, v1.t0_2 busyState, v1.t0_2 listState, v1.t0_2 subtitleState, v1.t0_2 footerState, v1.t0_2 flagState, v1.t0_2 mutableState4, v1.t0_2 isPlaying) {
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
     * footerState and flagState hold int states here, and case 1 casts them to v1.z0_2.
     */
    public ChatLoadLambda(
            qe.z_2 coroutineScope,
            v1.t0_2 loading,
            MainApi mainApi,
            Moment selected,
            v1.z0_2 errorMessage,
            v1.t0_2 messages,
            v1.z0_2 loading3,
            v1.t0_2 isPlaying,
            v1.t0_2 page) {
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
    public final Object b() {
        switch (caseIndex) {
            case 0:
                // The content state is cleared before the coroutine is launched.
                contentState.setValue(null);
                qe.b0_2.x(
                        (qe.z_2) scope,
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
                        (qe.z_2) scope,
                        null,
                        null,
                        new SocialActionCoroutine(
                                (MainApi) repoAccount,
                                (Moment) source,
                                ne.j_2.V((String) contentState.getValue()).toString(),
                                contentState,
                                (v1.z0_2) footerState,
                                listState,
                                (v1.z0_2) flagState,
                                busyState,
                                subtitleState,
                                null),
                        3);
                break;
            }
            // This is the only case that launches nothing. It copies the moment into the captured
            // states.
            case 2: {
                Moment moment = (Moment) source;
                contentState.setValue(moment.content);
                listState.setValue(moment.mediaUrls());
                // Because of the swapped constructor arguments, this writes to the state passed as
                // listState.
                busyState.setValue(false);

                // A missing location name or address is shown as an empty string instead of null.
                String str = moment.locationName;

                if (str == null) {
                    str = "";
                }

                subtitleState.setValue(str);

                String str2 = moment.locationAddress;

                if (str2 == null) {
                    str2 = "";
                }

                footerState.setValue(str2);
                ((v1.t0_2) scope).setValue(moment.latitude);
                ((v1.t0_2) repoAccount).setValue(moment.longitude);
                DynamicDetailScreen.setToggleState((v1.t0_2) flagState, true);
                break;
            }
            // Case 3 is the only index set by the FriendUser constructor; contentState is set to
            // TRUE before the coroutine starts.
            default: {
                qe.z_2 scope = (qe.z_2) this.scope;
                MainApi repoAccount = (MainApi) this.repoAccount;
                FriendUser item = (FriendUser) this.source;
                v1.t0_2 flag = (v1.t0_2) this.flagState;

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

        return qd.a0_2.a;
    }
}
