package app.chat;

import app.group.InviteLinkCoroutine;
import app.profile2.ComposeHelpers;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.GroupInviteLink;
import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

/** Actions that pass a page number and captured state containers on to a launched coroutine
 *  or helper; the case index selects the body. */
public final class ChatRefreshLambda implements kotlin.jvm.functions.Function0 {
    /**
     * What dataA, dataB and dataC hold depends on the constructor, and b() casts them by
     * caseIndex, so a constructor and its case must be changed together.
     */
    public final int caseIndex;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState stateA;
    public final MainApi repo;
    public final int pageNumber;
    public final Object dataA;
    public final androidx.compose.runtime.MutableState stateB;
    public final androidx.compose.runtime.MutableState stateC;
    public final Object dataB;
    public final Object dataC;

    /**
     * In this case dataB is an int state and dataC a plain state.
     */
    public ChatRefreshLambda(int pageNumber, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4,
            androidx.compose.runtime.MutableIntState mutableIntState, GroupSpacePost post, MainApi repo) {
        this.caseIndex = 2;
        this.repo = repo;
        this.pageNumber = pageNumber;
        this.scope = scope;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.dataA = post;
        this.dataB = mutableIntState;
        this.dataC = mutableState4;
    }

    public ChatRefreshLambda(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState mutableState, MainApi mainApi, ChatMessage selected, int pageNumber, MessageStore pageInfo,
            Conversation chatSession, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.caseIndex = 0;
        this.scope = scope;
        this.stateA = mutableState;
        this.repo = mainApi;
        this.dataA = selected;
        this.pageNumber = pageNumber;
        this.dataB = pageInfo;
        this.dataC = chatSession;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    public ChatRefreshLambda(int pageNumber, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6,
            GroupInviteLink consume, MainApi repo) {
        this.caseIndex = 1;
        this.scope = scope;
        this.stateA = stateA;
        this.repo = repo;
        this.pageNumber = pageNumber;
        this.stateB = stateB;
        this.stateC = stateC;
        this.dataA = consume;
        this.dataB = mutableState5;
        this.dataC = mutableState6;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The state is cleared before the coroutine starts.
                stateA.setValue(null);
                qe.b0_2.x(scope, null, null, new GroupActionCoroutine(repo, (ChatMessage) dataA, pageNumber, (MessageStore) dataB, (Conversation) dataC, stateB, stateC, null), 3);

                break;
            case 1:
                GroupInviteLink consume = (GroupInviteLink) dataA;

                // stateA is marked visible and is also passed to the coroutine as its last state.
                ComposeHelpers.writeVisible(stateA, true);
                qe.b0_2.x(scope, null, null, new InviteLinkCoroutine(repo, pageNumber, consume, stateB, stateC, (androidx.compose.runtime.MutableState) dataB, (androidx.compose.runtime.MutableState) dataC, stateA, null), 3);

                break;
            default:
                GroupSpacePost post = (GroupSpacePost) dataA;

                // The int state is read now, so the helper gets the value at the time of the
                // click. Example: if it holds 3, then 3 is passed along with post.id.
                ComposeHelpers.launchIfReady(scope, stateA, stateB, (androidx.compose.runtime.MutableIntState) dataB, repo, pageNumber, stateC, (androidx.compose.runtime.MutableState) dataC, post.id, ((androidx.compose.runtime.MutableIntState) dataB).f(), true);
        }

        return kotlin.Unit.INSTANCE;
    }

}
