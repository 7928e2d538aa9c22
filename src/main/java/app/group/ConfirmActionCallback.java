/*
 * Click handler that ActionButtonContent builds and caches. Each call writes true into submitting
 * through ComposeHelpers.writeActive, then passes a new PostCommentAction with the scope to
 * b0_2.x, and returns without waiting on it. The action receives every field of this class,
 * including submitting and the text state, plus a trailing null.
 */
package app.group;

import app.profile2.ComposeHelpers;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import lorvenix.core.GroupSpacePost;
import lorvenix.core.MainApi;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import qe.b0_2;

public final class ConfirmActionCallback implements Function0 {
    public final CoroutineScope scope;
    /**
     * ActionButtonContent reads this same state object through getSecondFlag for its enabled flag.
     * It is written here before the action is created, and it is also handed to that action.
     */
    public final MutableState submitting;
    public final MainApi mainApi;
    public final int groupId;
    public final GroupSpacePost groupSpacePost;
    public final MutableState textState;
    public final MutableState screenState1;
    public final MutableState screenState2;
    public final MutableIntState countState;
    public final MutableState screenState3;
    public final MutableState screenState4;

    public ConfirmActionCallback(int groupId, CoroutineScope scope, MutableState submitting, MutableState textState, MutableState screenState1, MutableState screenState2, MutableState screenState3, MutableState screenState4, MutableIntState countState, GroupSpacePost groupSpacePost, MainApi mainApi) {
        this.scope = scope;
        this.submitting = submitting;
        this.mainApi = mainApi;
        this.groupId = groupId;
        this.groupSpacePost = groupSpacePost;
        this.textState = textState;
        this.screenState1 = screenState1;
        this.screenState2 = screenState2;
        this.countState = countState;
        this.screenState3 = screenState3;
        this.screenState4 = screenState4;
    }

    @Override
    public final Object invoke() {
        ComposeHelpers.writeActive(this.submitting, true);
        // Launch the post request in the given scope.
        b0_2.x(this.scope, null, null, new PostCommentAction(this.mainApi, this.groupId, this.groupSpacePost, this.textState, this.scope, this.screenState1, this.screenState2, this.countState, this.screenState3, this.screenState4, this.submitting, null), 3);
        return Unit.INSTANCE;
    }
}
