/*
 * Packs four submit handlers whose kind selects a coroutine class handed to b0_2.x on
 * $userNametag: AccountActionCoroutine for 0, PublishStepLambda for 1, RoomJoinCoroutine for 2 and
 * SocialActionCoroutine otherwise. Each constructor fixes one kind and decides which type sits in
 * the Object and MutableState fields, so the casts in invoke depend on the constructor used. Kinds
 * 0 and 2 update a state before the handoff; kinds 1 and 3 only pass their states along.
 */
package app.comments;

import app.chat.RoomJoinCoroutine;
import lorvenix.core.Article;
import lorvenix.core.MainApi;
import app.profile2.ArticleComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ne.j_2;
import ne.r_2;
import kotlin.Unit;
import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import v1.x0_2;
import androidx.compose.runtime.MutableIntState;

public final class SubmitAction implements Function0 {
    // Selects which of the merged submit lambdas this instance runs.
    public final int kind;
    /**
     * Kind 0 reads its text from here; kind 2 reads the minimum age string from it.
     */
    public final MutableState $hashTag;
    /**
     * Kind 0 sets this to true through ArticleComposables; kind 2 reads the maximum age string
     * from it.
     */
    public final MutableState $hashTag$inlined;
    public final MutableState $hashTag$inlined$1;
    /**
     * Kind 2 writes its range error here and also passes the same state to the coroutine.
     */
    public final MutableState $hashTag$inlined$3;
    /**
     * Kind 2 sets this to TRUE before launching.
     */
    public final MutableState $hashTag$inlined$4;
    /**
     * An int state for kinds 0, 1 and 3 but a plain MutableState for kind 2, which passes it on
     * uncast.
     */
    public final MutableState $language;
    public final MutableState $tick;
    /**
     * Holds an Article for kind 0, a String for 1, an x0_2 for 2 and a MutableState for 3.
     */
    public final Object $text;
    /**
     * An int state for 0 and 1, a Function1 for 2 and a MutableState for 3.
     */
    public final Object $userName$inlined$1;
    public final MainApi $userName$inlined$4;
    public final CoroutineScope $userNametag;

    public SubmitAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MainApi mainApi, Article article, MutableState mutableState3, MutableIntState mutableIntState, MutableState mutableState4, MutableIntState mutableIntState2, MutableState mutableState5, MutableState mutableState6) {
        this.kind = 0;
        this.$userNametag = coroutineScope;
        this.$hashTag = mutableState;
        this.$hashTag$inlined = mutableState2;
        this.$userName$inlined$4 = mainApi;
        this.$text = article;
        this.$hashTag$inlined$3 = mutableState3;
        this.$language = mutableIntState;
        this.$hashTag$inlined$4 = mutableState4;
        this.$userName$inlined$1 = mutableIntState2;
        this.$hashTag$inlined$1 = mutableState5;
        this.$tick = mutableState6;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Article article = (Article) this.$text;
                MutableIntState mutableIntState = (MutableIntState) this.$language;
                MutableIntState mutableIntState2 = (MutableIntState) this.$userName$inlined$1;
                MutableState mutableState = this.$hashTag;
                // The String from $hashTag goes through j_2.V and toString before reaching the
                // coroutine; a non-String value would fail the cast.
                String trimmedText = j_2.V((String) mutableState.getValue()).toString();
                MutableState mutableState2 = this.$hashTag$inlined;
                // The flag is set before the handoff, and the same state is passed as the
                // coroutine's last state argument.
                ArticleComposables.setBooleanState(mutableState2, true);
                b0_2.x(this.$userNametag, null, null, new AccountActionCoroutine(this.$userName$inlined$4, article, trimmedText, this.$hashTag$inlined$3, mutableState, mutableIntState, this.$hashTag$inlined$4, mutableIntState2, this.$hashTag$inlined$1, this.$tick, mutableState2, null), 3);
                break;
            case 1:
                MutableIntState mutableIntState3 = (MutableIntState) this.$language;
                MutableIntState mutableIntState4 = (MutableIntState) this.$userName$inlined$1;
                String str = (String) this.$text;
                b0_2.x(this.$userNametag, null, null, new PublishStepLambda(mutableIntState3, this.$hashTag, mutableIntState4, this.$hashTag$inlined, this.$hashTag$inlined$3, this.$userName$inlined$4, str, this.$hashTag$inlined$4, this.$hashTag$inlined$1, this.$tick, null), 3);
                break;
            case 2:
                x0_2 distanceState = (x0_2) this.$text;
                Function1 function1 = (Function1) this.$userName$inlined$1;
                // Either bound can come back null from r_2.p; a null bound skips the range check
                // and is passed on as null.
                Integer minAge = r_2.p((String) this.$hashTag.getValue());
                Integer maxAge = r_2.p((String) this.$hashTag$inlined.getValue());
                MutableState mutableState3 = this.$hashTag$inlined$3;
                // Reject a range whose lower bound exceeds the upper bound.
                if (minAge != null && maxAge != null && minAge.intValue() > maxAge.intValue()) {
                    mutableState3.setValue("年龄范围不正确");
                } else {
                    Boolean bool = Boolean.TRUE;
                    MutableState mutableState4 = this.$hashTag$inlined$4;
                    mutableState4.setValue(bool);
                    b0_2.x(this.$userNametag, null, null, new RoomJoinCoroutine(this.$userName$inlined$4, minAge, maxAge, this.$hashTag$inlined$1, this.$tick, distanceState, this.$language, function1, mutableState3, mutableState4, null), 3);
                }
                // This branch returns here instead of breaking, with the same Unit result.
                return Unit.INSTANCE;
            default:
                MutableIntState mutableIntState5 = (MutableIntState) this.$language;
                MutableState mutableState5 = (MutableState) this.$text;
                MutableState mutableState6 = (MutableState) this.$userName$inlined$1;
                b0_2.x(this.$userNametag, null, null, new SocialActionCoroutine(this.$hashTag, this.$hashTag$inlined, this.$hashTag$inlined$3, this.$hashTag$inlined$4, mutableIntState5, this.$hashTag$inlined$1, this.$tick, this.$userName$inlined$4, mutableState5, mutableState6, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 3 constructor: the last two MutableState parameters land in $text and
     * $userName$inlined$1, and the int state goes to $language.
     */
    public SubmitAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableIntState mutableIntState, MainApi mainApi) {
        this.kind = 3;
        this.$userNametag = coroutineScope;
        this.$hashTag = mutableState;
        this.$hashTag$inlined = mutableState2;
        this.$hashTag$inlined$3 = mutableState3;
        this.$hashTag$inlined$4 = mutableState4;
        this.$language = mutableIntState;
        this.$hashTag$inlined$1 = mutableState5;
        this.$tick = mutableState6;
        this.$userName$inlined$4 = mainApi;
        this.$text = mutableState7;
        this.$userName$inlined$1 = mutableState8;
    }

    /**
     * Kind 2 constructor: the Function1 comes first, the state after mutableState6 goes to
     * $language, and distanceState goes to $text.
     */
    public SubmitAction(Function1 function1, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, x0_2 distanceState, MainApi mainApi) {
        this.kind = 2;
        this.$userNametag = coroutineScope;
        this.$hashTag = mutableState;
        this.$hashTag$inlined = mutableState2;
        this.$hashTag$inlined$3 = mutableState3;
        this.$hashTag$inlined$4 = mutableState4;
        this.$userName$inlined$4 = mainApi;
        this.$hashTag$inlined$1 = mutableState5;
        this.$tick = mutableState6;
        this.$text = distanceState;
        this.$language = mutableState7;
        this.$userName$inlined$1 = function1;
    }

    /**
     * Kind 1 constructor: the leading String becomes $text, and the two int states fill $language
     * and $userName$inlined$1.
     */
    public SubmitAction(String str, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableIntState mutableIntState, MutableIntState mutableIntState2, MainApi mainApi) {
        this.kind = 1;
        this.$userNametag = coroutineScope;
        this.$language = mutableIntState;
        this.$hashTag = mutableState;
        this.$userName$inlined$1 = mutableIntState2;
        this.$hashTag$inlined = mutableState2;
        this.$hashTag$inlined$3 = mutableState3;
        this.$userName$inlined$4 = mainApi;
        this.$text = str;
        this.$hashTag$inlined$4 = mutableState4;
        this.$hashTag$inlined$1 = mutableState5;
        this.$tick = mutableState6;
    }
}
