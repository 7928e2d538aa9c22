/*
 * Draws one action button whose click handler is an ArticleItemSerializer built from the captured
 * scope, content resolver, api, user id and many compose states. On each pass it reads textInput
 * and busy to decide whether the button is enabled. It then either reuses the object returned by
 * composer.L(), or builds a new handler when one of the checked inputs changed. Handler, enabled
 * flag and a GroupActionButtons content lambda over busy go to t3_2.h. The instance itself never
 * changes after construction; all mutable data lives in the MutableState objects handed in by the
 * caller and shared with the handler.
 */
package app.group;

import android.content.ContentResolver;

import app.chat.GroupActionButtons;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import s1.t3_2;

import androidx.compose.runtime.State;

public final class AccountSettingsContent implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ContentResolver contentResolver;
    public final MainApi api;
    public final int userId;
    /**
     * textInput through twentiethState are the states passed to composer.g when deciding whether
     * to build a new handler, so replacing any of these state objects leads to a fresh
     * ArticleItemSerializer on the next drawing pass.
     */
    public final androidx.compose.runtime.MutableState textInput;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState twelfthState;
    public final androidx.compose.runtime.MutableState thirteenthState;
    public final androidx.compose.runtime.MutableState fourteenthState;
    public final androidx.compose.runtime.MutableState sixteenthState;
    public final androidx.compose.runtime.MutableState seventeenthState;
    public final androidx.compose.runtime.MutableState eighteenthState;
    public final androidx.compose.runtime.MutableState nineteenthState;
    public final androidx.compose.runtime.MutableState twentiethState;
    /**
     * busy through twentyFirstState and countState only reach the handler's constructor and take
     * no part in the rebuild test, so a handler kept from an earlier pass still holds whichever of
     * these objects it first received.
     */
    public final androidx.compose.runtime.MutableState busy;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;
    public final androidx.compose.runtime.MutableState sixthState;
    public final androidx.compose.runtime.MutableState seventhState;
    public final androidx.compose.runtime.MutableState eighthState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableState ninthState;
    public final androidx.compose.runtime.MutableState tenthState;
    public final androidx.compose.runtime.MutableState eleventhState;
    public final androidx.compose.runtime.MutableState fifteenthState;
    public final androidx.compose.runtime.MutableState twentyFirstState;

    /**
     * Stores every argument unchanged; the parameter order differs both from the field order and
     * from the order ArticleItemSerializer is given below, so states must be matched by name
     * rather than by position when editing either list.
     */
    public AccountSettingsContent(int userId, ContentResolver contentResolver, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState textInput,
            androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState twelfthState, androidx.compose.runtime.MutableState thirteenthState, androidx.compose.runtime.MutableState fourteenthState,
            androidx.compose.runtime.MutableState sixteenthState, androidx.compose.runtime.MutableState seventeenthState, androidx.compose.runtime.MutableState eighteenthState, androidx.compose.runtime.MutableState nineteenthState,
            androidx.compose.runtime.MutableState twentiethState, androidx.compose.runtime.MutableState busy, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState,
            androidx.compose.runtime.MutableState fifthState, androidx.compose.runtime.MutableState sixthState, androidx.compose.runtime.MutableState seventhState, androidx.compose.runtime.MutableState eighthState, androidx.compose.runtime.MutableState ninthState,
            androidx.compose.runtime.MutableState tenthState, androidx.compose.runtime.MutableState eleventhState, androidx.compose.runtime.MutableState fifteenthState, androidx.compose.runtime.MutableState twentyFirstState,
            androidx.compose.runtime.MutableIntState countState, MainApi api) {
        this.scope = scope;
        this.contentResolver = contentResolver;
        this.api = api;
        this.userId = userId;
        this.textInput = textInput;
        this.secondState = secondState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.twentiethState = twentiethState;
        this.busy = busy;
        this.firstState = firstState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.countState = countState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.fifteenthState = fifteenthState;
        this.twentyFirstState = twentyFirstState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        // Delegates to i, which holds the whole body and returns Unit on every path.
        return i(composerObject, changedFlags);
    }

    public final Object i(Object composerObject, Object changedFlags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // When the low two bits of changedFlags equal 2 and composer.B() holds, only composer.R()
        // runs and no handler or button is produced; for example flags 6 give 6 & 3 = 2, while
        // flags 0, 1 or 3 always reach the drawing branch.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            State text = this.textInput;
            boolean blank = ne.j_2.C((String) text.getValue());
            androidx.compose.runtime.MutableState busy = this.busy;
            // The button is enabled only for non-blank input while nothing is in progress.
            boolean enabled = !blank && !ComposeHelpers.getSecondFlag(busy);
            composer.W(-1224400529);
            // The bitwise | rather than || makes every composer check run on each pass even after
            // one reports true, so the number of composer calls per pass does not depend on which
            // input changed.
            boolean instancesChanged = composer.i(this.scope) | composer.i(this.contentResolver)
                    | composer.i(this.api) | composer.e(this.userId);
            boolean changed = composer.g(text) | instancesChanged | composer.g(this.secondState)
                    | composer.g(this.twelfthState) | composer.g(this.thirteenthState)
                    | composer.g(this.fourteenthState) | composer.g(this.sixteenthState)
                    | composer.g(this.seventeenthState) | composer.g(this.eighteenthState)
                    | composer.g(this.nineteenthState) | composer.g(this.twentiethState);
            Object remembered = composer.L();
            // A new handler is built when any check reported a change or composer.L() returned
            // v1.k_2.a; otherwise the previously stored object is cast and used as onClick.
            if (changed || remembered == v1.k_2.a) {
                // Arguments are positional and nearly all are MutableState, so a swapped pair
                // would still compile; the order here (userId, contentResolver, scope, busy,
                // firstState, textInput, then secondState onward) must match
                // ArticleItemSerializer's constructor exactly.
                ArticleItemSerializer articleItemSerializer = new ArticleItemSerializer(this.userId,
                        this.contentResolver, this.scope, this.busy, this.firstState, this.textInput,
                        this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState,
                        this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState,
                        this.twelfthState, this.thirteenthState, this.fourteenthState, this.fifteenthState,
                        this.sixteenthState, this.seventeenthState, this.eighteenthState, this.nineteenthState,
                        this.twentiethState, this.twentyFirstState, this.countState, this.api);
                // The fresh handler is handed to composer.g0 and also used directly for this pass,
                // so both this pass and later reuse see the same instance.
                composer.g0(articleItemSerializer);
                remembered = articleItemSerializer;
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            composer.p(false);
            // onClick, the enabled flag and the content lambda fill the first, third and seventh
            // arguments of t3_2.h; the content lambda wraps a GroupActionButtons over busy with
            // index 24, and the remaining slots are null with fixed integer flags.
            t3_2.h(onClick, null, enabled, null, null, null,
                    d2.m_2.d(-2123619333, new GroupActionButtons(busy, 24), composer), composer, 805306368, 506);
        }
        // Both the skip path and the drawing path end here, since Function2 needs an Object
        // result.
        return kotlin.Unit.INSTANCE;
    }
}
