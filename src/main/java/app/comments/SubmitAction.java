package app.comments;

import app.chat.RoomJoinCoroutine;
import lorvenix.core.Article;
import lorvenix.core.MainApi;
import app.profile2.ArticleComposables;

import fe.a_2;
import fe.c_2;
import ne.j_2;
import ne.r_2;
import qd.a0_2;
import qe.b0_2;
import qe.z_2;
import v1.t0_2;
import v1.x0_2;
import v1.z0_2;

/**
 * Submit handler. The meaning of $text, $language and $userName$inlined$1 depends on which
 * constructor set kind, and b() casts them by kind.
 */
public final class SubmitAction implements a_2 {
    // Selects which of the merged submit lambdas this instance runs.
    public final int kind;
    public final t0_2 $hashTag;
    public final t0_2 $hashTag$inlined;
    public final t0_2 $hashTag$inlined$1;
    public final t0_2 $hashTag$inlined$3;
    public final t0_2 $hashTag$inlined$4;
    public final t0_2 $language;
    public final t0_2 $tick;
    public final Object $text;
    public final Object $userName$inlined$1;
    public final MainApi $userName$inlined$4;
    public final z_2 $userNametag;

    /**
     * Builds kind 0. $text holds the Article, and $language and $userName$inlined$1 hold int
     * states.
     */
    public SubmitAction(z_2 coroutineScope, t0_2 mutableState, t0_2 mutableState2, MainApi mainApi, Article article, t0_2 mutableState3, z0_2 mutableIntState, t0_2 mutableState4, z0_2 mutableIntState2, t0_2 mutableState5, t0_2 mutableState6) {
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
    public final Object b() {
        switch (this.kind) {
            case 0:
                Article article = (Article) this.$text;
                z0_2 mutableIntState = (z0_2) this.$language;
                z0_2 mutableIntState2 = (z0_2) this.$userName$inlined$1;
                t0_2 mutableState = this.$hashTag;
                // Only this derived copy of the text is sent. The original state is also passed to
                // the task unchanged.
                String trimmedText = j_2.V((String) mutableState.getValue()).toString();
                t0_2 mutableState2 = this.$hashTag$inlined;
                // The flag is set before launching and is handed to the task as its last state.
                ArticleComposables.setBooleanState(mutableState2, true);
                b0_2.x(this.$userNametag, null, null, new AccountActionCoroutine(this.$userName$inlined$4, article, trimmedText, this.$hashTag$inlined$3, mutableState, mutableIntState, this.$hashTag$inlined$4, mutableIntState2, this.$hashTag$inlined$1, this.$tick, mutableState2, null), 3);
                break;
            case 1:
                z0_2 mutableIntState3 = (z0_2) this.$language;
                z0_2 mutableIntState4 = (z0_2) this.$userName$inlined$1;
                String str = (String) this.$text;
                b0_2.x(this.$userNametag, null, null, new PublishStepLambda(mutableIntState3, this.$hashTag, mutableIntState4, this.$hashTag$inlined, this.$hashTag$inlined$3, this.$userName$inlined$4, str, this.$hashTag$inlined$4, this.$hashTag$inlined$1, this.$tick, null), 3);
                break;
            case 2:
                x0_2 distanceState = (x0_2) this.$text;
                c_2 function1 = (c_2) this.$userName$inlined$1;
                // Either bound may be null. A missing bound skips the order check, so only a
                // complete reversed pair such as 30 and 18 is rejected.
                Integer minAge = r_2.p((String) this.$hashTag.getValue());
                Integer maxAge = r_2.p((String) this.$hashTag$inlined.getValue());
                t0_2 mutableState3 = this.$hashTag$inlined$3;
                // Reject a range whose lower bound exceeds the upper bound.
                if (minAge != null && maxAge != null && minAge.intValue() > maxAge.intValue()) {
                    // On rejection no coroutine starts and $hashTag$inlined$4 stays untouched.
                    mutableState3.setValue("年龄范围不正确");
                } else {
                    Boolean bool = Boolean.TRUE;
                    t0_2 mutableState4 = this.$hashTag$inlined$4;
                    // The flag is set only on the accepted path, just before launching.
                    mutableState4.setValue(bool);
                    b0_2.x(this.$userNametag, null, null, new RoomJoinCoroutine(this.$userName$inlined$4, minAge, maxAge, this.$hashTag$inlined$1, this.$tick, distanceState, this.$language, function1, mutableState3, mutableState4, null), 3);
                }
                return a0_2.a;
            default:
                z0_2 mutableIntState5 = (z0_2) this.$language;
                t0_2 mutableState5 = (t0_2) this.$text;
                t0_2 mutableState6 = (t0_2) this.$userName$inlined$1;
                // Kinds 1 and 3 set no state before launching, unlike kinds 0 and 2.
                b0_2.x(this.$userNametag, null, null, new SocialActionCoroutine(this.$hashTag, this.$hashTag$inlined, this.$hashTag$inlined$3, this.$hashTag$inlined$4, mutableIntState5, this.$hashTag$inlined$1, this.$tick, this.$userName$inlined$4, mutableState5, mutableState6, null), 3);
                break;
        }
        return a0_2.a;
    }

    /**
     * Builds kind 3. $text and $userName$inlined$1 hold plain states, and $language holds an int
     * state.
     */
    public SubmitAction(z_2 coroutineScope, t0_2 mutableState, t0_2 mutableState2, t0_2 mutableState3, t0_2 mutableState4, t0_2 mutableState5, t0_2 mutableState6, t0_2 mutableState7, t0_2 mutableState8, z0_2 mutableIntState, MainApi mainApi) {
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
     * Builds kind 2. $text holds the distance state and $userName$inlined$1 a callback. $language
     * holds a plain state that is passed on uncast.
     */
    public SubmitAction(c_2 function1, z_2 coroutineScope, t0_2 mutableState, t0_2 mutableState2, t0_2 mutableState3, t0_2 mutableState4, t0_2 mutableState5, t0_2 mutableState6, t0_2 mutableState7, x0_2 distanceState, MainApi mainApi) {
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
     * Builds kind 1. $text holds the String passed to the launched task.
     */
    public SubmitAction(String str, z_2 coroutineScope, t0_2 mutableState, t0_2 mutableState2, t0_2 mutableState3, t0_2 mutableState4, t0_2 mutableState5, t0_2 mutableState6, z0_2 mutableIntState, z0_2 mutableIntState2, MainApi mainApi) {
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
