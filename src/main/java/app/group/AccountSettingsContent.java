package app.group;

import android.content.ContentResolver;

import app.chat.GroupActionButtons;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import s1.t3_2;

import v1.i2_2;

/**
 * Draws the account settings action button. Its click handler is an ArticleItemSerializer that is
 * rebuilt only when the checked values change.
 */
public final class AccountSettingsContent implements fe.e_2 {
    public final qe.z_2 scope;
    public final ContentResolver contentResolver;
    public final MainApi api;
    public final int userId;
    public final v1.t0_2 textInput;
    public final v1.t0_2 secondState;
    public final v1.t0_2 twelfthState;
    public final v1.t0_2 thirteenthState;
    public final v1.t0_2 fourteenthState;
    public final v1.t0_2 sixteenthState;
    public final v1.t0_2 seventeenthState;
    public final v1.t0_2 eighteenthState;
    public final v1.t0_2 nineteenthState;
    public final v1.t0_2 twentiethState;
    public final v1.t0_2 busy;
    public final v1.t0_2 firstState;
    public final v1.t0_2 thirdState;
    public final v1.t0_2 fourthState;
    public final v1.t0_2 fifthState;
    public final v1.t0_2 sixthState;
    public final v1.t0_2 seventhState;
    public final v1.t0_2 eighthState;
    public final v1.z0_2 countState;
    public final v1.t0_2 ninthState;
    public final v1.t0_2 tenthState;
    public final v1.t0_2 eleventhState;
    public final v1.t0_2 fifteenthState;
    public final v1.t0_2 twentyFirstState;

    /**
     * userId comes first and api last here, unlike the field order. Most parameters share one
     * type, so a swapped argument still compiles.
     */
    public AccountSettingsContent(int userId, ContentResolver contentResolver, qe.z_2 scope, v1.t0_2 textInput,
            v1.t0_2 secondState, v1.t0_2 twelfthState, v1.t0_2 thirteenthState, v1.t0_2 fourteenthState,
            v1.t0_2 sixteenthState, v1.t0_2 seventeenthState, v1.t0_2 eighteenthState, v1.t0_2 nineteenthState,
            v1.t0_2 twentiethState, v1.t0_2 busy, v1.t0_2 firstState, v1.t0_2 thirdState, v1.t0_2 fourthState,
            v1.t0_2 fifthState, v1.t0_2 sixthState, v1.t0_2 seventhState, v1.t0_2 eighthState, v1.t0_2 ninthState,
            v1.t0_2 tenthState, v1.t0_2 eleventhState, v1.t0_2 fifteenthState, v1.t0_2 twentyFirstState,
            v1.z0_2 countState, MainApi api) {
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
    public final Object i(Object composerObject, Object changedFlags) {
        v1.n_2 composer = (v1.n_2) composerObject;
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            i2_2 text = this.textInput;
            // textInput must hold a String for this check.
            boolean blank = ne.j_2.C((String) text.getValue());
            v1.t0_2 busy = this.busy;
            // The button is enabled only for non-blank input while nothing is in progress.
            boolean enabled = !blank && !ComposeHelpers.getSecondFlag(busy);
            composer.W(-1224400529);
            boolean instancesChanged = composer.i(this.scope) | composer.i(this.contentResolver)
                    | composer.i(this.api) | composer.e(this.userId);
            // Only textInput, the four instance values and these states decide a rebuild. busy,
            // firstState, thirdState to eleventhState, fifteenthState, twentyFirstState and
            // countState are captured without being checked, so any that must force a rebuild has
            // to be added here.
            boolean changed = composer.g(text) | instancesChanged | composer.g(this.secondState)
                    | composer.g(this.twelfthState) | composer.g(this.thirteenthState)
                    | composer.g(this.fourteenthState) | composer.g(this.sixteenthState)
                    | composer.g(this.seventeenthState) | composer.g(this.eighteenthState)
                    | composer.g(this.nineteenthState) | composer.g(this.twentiethState);
            Object remembered = composer.L();
            if (changed || remembered == v1.k_2.a) {
                // This argument order differs from this class's own constructor. The handler's
                // constructor is positional, so check each slot when editing.
                ArticleItemSerializer articleItemSerializer = new ArticleItemSerializer(this.userId,
                        this.contentResolver, this.scope, this.busy, this.firstState, this.textInput,
                        this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState,
                        this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState,
                        this.twelfthState, this.thirteenthState, this.fourteenthState, this.fifteenthState,
                        this.sixteenthState, this.seventeenthState, this.eighteenthState, this.nineteenthState,
                        this.twentiethState, this.twentyFirstState, this.countState, this.api);
                composer.g0(articleItemSerializer);
                remembered = articleItemSerializer;
            }
            fe.a_2 onClick = (fe.a_2) remembered;
            composer.p(false);
            // busy both disables the button and is handed to GroupActionButtons for the button
            // content.
            t3_2.h(onClick, null, enabled, null, null, null,
                    d2.m_2.d(-2123619333, new GroupActionButtons(busy, 24), composer), composer, 805306368, 506);
        }
        return qd.a0_2.a;
    }
}
