/*
 * Starts a LoadSharedMediaCoroutine through b0_2.x in the given scope, either for page 1 or for
 * the page after the one stored in sessionState. The constructor that is chosen fixes mode: the
 * one taking the CoroutineScope first sets mode 0, and the one taking a MutableState first sets
 * mode 1. Both constructors fill the same fields. invoke only reads them, and in mode 1 it also
 * reads the current PublicProfileResponse out of sessionState to work out the page.
 */
package app.profile;

import app.chat.LoadSharedMediaCoroutine;
import lorvenix.core.MainApi;
import lorvenix.core.PublicProfileResponse;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import qe.b0_2;
import androidx.compose.runtime.MutableState;

public final class ProfileRefreshAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final Integer userId;
    public final int attempt;
    public final MutableState sessionState;
    public final MutableState profileState;
    public final MainApi owner;
    public final MutableState loadingState;
    public final MutableState refreshState;
    public final MutableState dataState;
    public ProfileRefreshAction(final CoroutineScope scope, final Integer userId, final int attempt, final MutableState sessionState, final MutableState profileState, final MainApi profileapi, final MutableState loadingState, final MutableState refreshState, final MutableState dataState) {
        this.mode = 0;
        this.scope = scope;
        this.userId = userId;
        this.attempt = attempt;
        this.sessionState = sessionState;
        this.profileState = profileState;
        this.owner = profileapi;
        this.loadingState = loadingState;
        this.refreshState = refreshState;
        this.dataState = dataState;
    }

    @Override
    public final Object invoke(){
        switch (this.mode) {
            case 0: {
                // Mode 0 always asks for page 1 and hands the states to the coroutine in field
                // order: sessionState, profileState, owner, loadingState, refreshState, dataState.
                b0_2.x(this.scope, null, null, new LoadSharedMediaCoroutine(1, this.userId, this.attempt, this.sessionState, this.profileState, this.owner, this.loadingState, this.refreshState, this.dataState, null), 3);
                break;
            }
            default: {
                // The page comes from the response's nextPage when that is non-null. Otherwise it
                // is page + 1, with page taken as 1 when no response is stored. Example: a
                // response with page 3 and no nextPage yields 4, and no response at all yields 2.
                final MutableState pageState = this.sessionState;
                final PublicProfileResponse publicProfileResponse = (PublicProfileResponse) pageState.getValue();
                Integer nextPage;
                int intValue;
                if (publicProfileResponse != null && (nextPage = publicProfileResponse.nextPage) != null) {
                    intValue = nextPage;
                }
                else {
                    // The state is read a second time here instead of reusing the first read, so a
                    // value changed in between would be seen.
                    final PublicProfileResponse publicProfileResponse2 = (PublicProfileResponse) pageState.getValue();
                    int page;
                    if (publicProfileResponse2 != null) {
                        page = publicProfileResponse2.page;
                    }
                    else {
                        page = 1;
                    }
                    intValue = page + 1;
                }
                // The states go to the coroutine in a different order than in mode 0:
                // profileState, loadingState, owner, refreshState, sessionState, dataState. The
                // two modes therefore do not line up by position.
                b0_2.x(this.scope, null, null, new LoadSharedMediaCoroutine(intValue, this.userId, this.attempt, this.profileState, this.loadingState, this.owner, this.refreshState, pageState, this.dataState, null), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The parameter order differs from the first constructor, and the type of the first argument
     * decides which overload, and so which mode, is used.
     */
    public ProfileRefreshAction(final MutableState sessionState, final CoroutineScope scope, final Integer userId, final int attempt, final MutableState profileState, final MutableState loadingState, final MainApi profileapi, final MutableState refreshState, final MutableState dataState) {
        this.mode = 1;
        this.sessionState = sessionState;
        this.scope = scope;
        this.userId = userId;
        this.attempt = attempt;
        this.profileState = profileState;
        this.loadingState = loadingState;
        this.owner = profileapi;
        this.refreshState = refreshState;
        this.dataState = dataState;
    }
}
